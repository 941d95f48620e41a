package app.video.status.main.listeners;

import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.Home_Activity;
import com.google.android.gms.ads.AdListener;

/**
 * Hides the home screen's large ad area and its placeholder when the ad fails to load.
 */
public class HomeAdListener extends AdListener {
    public final Home_Activity activity;

    public HomeAdListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Both views are hidden so a failed ad leaves no gap. Nothing here makes them visible
        // again.
        activity.bigLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.GONE);
    }
}
