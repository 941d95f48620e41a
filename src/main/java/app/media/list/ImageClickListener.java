/*
 * Opens the image viewer for one tapped photo row. The click puts the row position and the
 * adapter's whole items list into the intent, and sets the shared MainActivity_min.mode to 2
 * before starting the activity from the adapter's activity.
 */
package app.media.list;

import android.content.Intent;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;

public class ImageClickListener implements View.OnClickListener {
    public final PhotoStatusFragment.PhotoAdapter holder;
    public final int position;

    public ImageClickListener(PhotoStatusFragment.PhotoAdapter photoAdapter, int pos) {
        this.holder = photoAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.activity, ImageShowActivity_all.class);
        intent.putExtra("position", position);
        intent.putExtra("list", holder.items);
        MainActivity_min.mode = 2;
        holder.activity.startActivity(intent);
    }
}
