/*
 * When a native ad finishes loading for the main screen, this passes the activity's current ad,
 * the new ad, the activity's inflater and its placeholder to NativeAdLoadedListener.replaceAd,
 * then stores whatever that returns back in activity.nativeAd.
 */
package app.listeners;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.media.list.NativeAdLoadedListener;

/**
 * Shows the main screen's exit-sheet native ad in its placeholder, releasing the one before.
 */
public class MainActivityNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity_min activity;

    public MainActivityNativeAdListener(MainActivity_min activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        activity.nativeAd = NativeAdLoadedListener.replaceAd(activity.nativeAd, nativeAd, activity.getLayoutInflater(), activity.adPlaceholder);
    }
}
