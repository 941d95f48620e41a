package app.listeners;

import android.util.Log;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Page changes on the video pager are only logged; the activity argument is ignored.
 */
public class VideoViewPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    public VideoViewPageChangeListener(VideoViewActivity_play activity) {
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        Log.e("kkk....", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
    }
}
