/*
 * Ad listener for the main screen: when an ad fails to load it hides both the ad layout and its
 * placeholder, so neither takes up space.
 */
package app.listeners;

import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.google.android.gms.ads.AdListener;

public class MainActivityAdListener extends AdListener {
    public final MainActivity_min activity;

    public MainActivityAdListener(MainActivity_min activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adLayout.setVisibility(View.GONE);
        activity.adPlaceholder.setVisibility(View.GONE);
    }
}
