/*
 * Click handler that cancels exiting: it finishes only the exit screen and, unlike the exit-app
 * handler, sends no message to the main activity.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.exitactivity;

public class ExitCancelClickListener implements View.OnClickListener {
    public final exitactivity activity;

    public ExitCancelClickListener(exitactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("hhhhhhhhhhh", "===111===");
        activity.finish();
    }
}
