package app.listeners;

import android.util.Log;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.google.android.gms.ads.AdListener;

/**
 * Hides the video screen's bottom ad area when the ad fails to load.
 */
public class VideoViewAdListener extends AdListener {
    public final VideoViewActivity_play activity;

    public VideoViewAdListener(VideoViewActivity_play activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.bottomLayout.setVisibility(View.GONE);
        Log.e("native small","........not load native banner.......");
    }
}
