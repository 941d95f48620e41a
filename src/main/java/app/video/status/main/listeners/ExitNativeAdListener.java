/*
 * When the exit screen's native ad loads, the activity's previous ad, the new ad, its inflater and
 * its placeholder go to NativeAdLoadedListener.replaceAd, and the returned ad becomes
 * exitactivity.nativeAd for the next load.
 */
package app.video.status.main.listeners;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.exitactivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.media.list.NativeAdLoadedListener;

/**
 * Shows the exit screen's native ad in its placeholder, releasing the one before.
 */
public class ExitNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final exitactivity activity;

    public ExitNativeAdListener(exitactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        activity.nativeAd = NativeAdLoadedListener.replaceAd(activity.nativeAd, nativeAd, activity.getLayoutInflater(), activity.adPlaceholder);
    }
}
