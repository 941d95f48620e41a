/*
 * Acts as the home screen's load callback: on each loaded native ad it calls
 * NativeAdLoadedListener.replaceAd with the activity's current ad, the new ad, the inflater and
 * the placeholder, and keeps the returned ad in Home_Activity.nativeAd.
 */
package app.video.status.main.listeners;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.Home_Activity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.media.list.NativeAdLoadedListener;

/**
 * Shows the home screen's native ad in its placeholder, releasing the one before.
 */
public class HomeNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Home_Activity activity;

    public HomeNativeAdListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        activity.nativeAd = NativeAdLoadedListener.replaceAd(activity.nativeAd, nativeAd, activity.getLayoutInflater(), activity.adPlaceholder);
    }
}
