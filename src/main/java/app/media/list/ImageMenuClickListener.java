/*
 * Shows a popup menu for one downloaded image and runs the chosen action on the entry at the
 * captured position. Delete and share are handed to the adapter's own methods along with the file
 * path, while view opens ImageShowActivity_all with the position and the full list. The popup is
 * built anew on each tap, inflated from item_menu_dow_img and anchored to the tapped view.
 */
package app.media.list;

import android.content.Intent;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;

import androidx.appcompat.widget.PopupMenu;

public class ImageMenuClickListener implements View.OnClickListener {
    /**
     * This index into holder.videos is fixed when the listener is made. Each menu action reads the
     * list at this index, so it must still be in range when the item is picked.
     */
    public final int position;
    public final DownloadFragment.DownloadAdapter holder;

    public ImageMenuClickListener(DownloadFragment.DownloadAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        PopupMenu popupMenu = new PopupMenu(holder.activity, v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.item_menu_dow_img, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        Log.e("kkk...", "........arrayList..del........" + holder.videos.get(position).getVideo());
                        holder.deleteImageMethod(holder.videos.get(position).getVideo(), position);
                        break;

                    case R.id.share:
                        String str = holder.videos.get(position).getVideo();
                        holder.shareImageMethod(str);
                        Log.e("kkk....", ".............str.......str........" + str);

                        break;

                    case R.id.view:
                        Intent intent = new Intent(holder.activity, ImageShowActivity_all.class);
                        intent.putExtra("position", position);
                        // Set to 1 before starting the image viewer, which matches
                        // DownloadImageClickListener.
                        MainActivity_min.mode = 1;
                        intent.putExtra("list", holder.videos);
                        holder.activity.startActivity(intent);
                        break;
                }

                // Returning true marks the click as handled for every menu item, including ids
                // that no case matched and that caused no action.
                return true;
            }
        });
        // show the popup; fails when it has no anchor view
        popupMenu.show();
    }

}
