/*
 * Hides the exit screen's large ad layout and its placeholder when an ad fails to load.
 */
package app.listeners;

import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.exitactivity;
import com.google.android.gms.ads.AdListener;

public class ExitAdListener extends AdListener {
    public final exitactivity activity;

    public ExitAdListener(exitactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored, so every failure reason hides both views the same way.
        activity.bigAdLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.GONE);
    }
}
