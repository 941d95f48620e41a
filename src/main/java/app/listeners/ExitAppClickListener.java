/*
 * Click handler that exits the app: it sends message 111 to the main activity's static handler,
 * then closes the exit screen's task.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.exitactivity;

public class ExitAppClickListener implements View.OnClickListener {
    public final exitactivity activity;

    public ExitAppClickListener(exitactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("hhhhhhhhhhh", "===222===");
        Log.e("kkkkkkkk111", "");
        // Message 111 makes the main activity finish itself
        MainActivity_min.handler.sendEmptyMessage(111);
        // finishAffinity finishes this activity and the activities beneath it in the task that
        // share its affinity.
        activity.finishAffinity();
    }
}
