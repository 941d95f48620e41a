// Stand-in for Google Mobile Ads 19's InterstitialAd: loads later on the main thread (fails for
// an empty ad unit id), show() of a loaded ad calls onAdOpened then onAdClosed; not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdFailedToLoad(1);
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdListener listener = adListener;
        if (listener != null) {
            // The real SDK calls onAdClosed only once the user dismisses the ad; here it follows
            // onAdOpened at once.
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
