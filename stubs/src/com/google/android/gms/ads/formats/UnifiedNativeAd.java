// Stand-in for Google Mobile Ads 19's formats.UnifiedNativeAd: the members the app reads;
// not the real SDK (AdLoader's stand-in hands out a plain subclass).
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
