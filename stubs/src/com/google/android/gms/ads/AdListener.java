// Stand-in for Google Mobile Ads 19's AdListener: empty callbacks to override, not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }
}
