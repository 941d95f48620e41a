/*
 * Opens VideoViewActivity_play for a tapped video thumbnail, passing the tapped position and the
 * adapter's whole item list.
 */
package app.media.list;

import android.content.Intent;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;

public class VideoClickListener implements View.OnClickListener {
    public final int position;
    public final VideoStatusFragment.VideoAdapter adapter;

    public VideoClickListener(VideoStatusFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, VideoViewActivity_play.class);
        intent.putExtra("position", position);
        // This listener sets the static mode to 3, while the image listeners set it to 1, so the
        // field holds whichever value the last listener to run wrote.
        MainActivity_min.mode = 3;
        intent.putExtra("list", adapter.items);
        adapter.activity.startActivity(intent);
    }
}
