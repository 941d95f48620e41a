// Stand-in for Google Mobile Ads 19's formats.NativeAd: only its Image type; not the real SDK.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
