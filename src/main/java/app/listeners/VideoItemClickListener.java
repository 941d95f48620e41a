/*
 * Click handler for a search result: it opens the video player, passing the clicked position
 * together with the adapter's whole item list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SearchActivity;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;

public class VideoItemClickListener implements View.OnClickListener {

    public final int position;
    public final SearchActivity.SearchAdapter resultHolder;

    public VideoItemClickListener(SearchActivity.SearchAdapter resultHolder, int position) {
        this.resultHolder = resultHolder;
        // The position is fixed when the listener is built, while items is read only at click
        // time.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(resultHolder.context, VideoViewActivity_play.class);
        intent.putExtra("position", position);
        // Mode 1: a catalogue item, which the player downloads over HTTP.
        MainActivity_min.mode = 1;
        intent.putExtra("list", resultHolder.items);
        resultHolder.context.startActivity(intent);
    }
}
