/*
 * Ad listener for the image viewer screen: when an ad fails to load it hides the bottom layout and
 * logs the failure.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.google.android.gms.ads.AdListener;

public class ImageShowAdListener extends AdListener {
    public final ImageShowActivity_all activity;

    public ImageShowAdListener(ImageShowActivity_all activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is not checked, so every failure reason hides the layout the same way.
        activity.bottomLayout.setVisibility(View.GONE);
        Log.e("native small","........not load native banner.......");
    }
}
