/*
 * Tracks which full-height page the player's list is scrolled to. Each scroll event stores a page
 * index in the activity's scrolledPage. A task posted one second later copies that value into the
 * static currentPosition if it differs. State changes and deltas are only logged.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;

public class VideoViewScrollListener extends RecyclerView.OnScrollListener {
    public final VideoViewActivity_play activity;

    public VideoViewScrollListener(VideoViewActivity_play activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newstate) {
        super.onScrollStateChanged(recyclerView, newstate);
        Log.e("kkk....", "........onScrollStateChanged....... " + newstate);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.e("kkk....", "........dx....... " + dx);
        Log.e("kkk....", "........dy....... " + dy);
        // Integer division of the vertical offset by the view height gives the page: with height
        // 1920 and offset 4000, 4000 / 1920 = 2.
        this.activity.scrolledPage = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
        // Reads the index again 1000 ms later, so the latest scroll decides the position; every
        // scroll event posts a new task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int position = activity.scrolledPage;
                // Because of this comparison, currentPosition is written and logged only when the
                // page has changed.
                if (position != VideoViewActivity_play.currentPosition) {
                    VideoViewActivity_play.currentPosition = position;
                    Log.e("kkk....", "......pos..onScrolled....pos... " + VideoViewActivity_play.currentPosition);
                }
            }
        }, 1000);
    }
}
