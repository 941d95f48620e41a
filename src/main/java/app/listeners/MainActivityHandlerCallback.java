/*
 * Callback behind the main activity's static handler: message 111, sent by the exit button,
 * finishes the main activity.
 */
package app.listeners;

import android.os.Handler;
import android.os.Message;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;

public class MainActivityHandlerCallback implements Handler.Callback {
    public final MainActivity_min activity;

    public MainActivityHandlerCallback(MainActivity_min activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 111)
            activity.finish();
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
