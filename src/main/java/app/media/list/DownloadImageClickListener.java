/*
 * Opens ImageShowActivity_all for a tapped downloaded item, passing its position and the adapter's
 * whole list so the viewer can start at that entry.
 */
package app.media.list;

import android.content.Intent;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;

public class DownloadImageClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadFragment.DownloadAdapter holder;

    public DownloadImageClickListener(DownloadFragment.DownloadAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, ImageShowActivity_all.class);
        intent.putExtra("position", position);
        // This is a static field shared across the app, so it stays 1 until other code changes it;
        // VideoClickListener, for example, sets it to 3.
        MainActivity_min.mode = 1;
        intent.putExtra("list", holder.videos);
        holder.activity.startActivity(intent);
    }
}
