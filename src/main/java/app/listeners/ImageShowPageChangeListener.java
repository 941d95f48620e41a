/*
 * Page-change listener for the image viewer's pager that only logs the old and new positions; the
 * activity passed to the constructor is not stored.
 */
package app.listeners;

import android.util.Log;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class ImageShowPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    public ImageShowPageChangeListener(ImageShowActivity_all activity) {
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        Log.e("kkk....", "oldPosition:" + oldPosition + " newPosition:" + newPosition);
    }
}
