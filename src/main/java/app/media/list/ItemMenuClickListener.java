/*
 * Opens a popup menu for one entry of the download list, inflated from the item menu resource and
 * anchored to the tapped view. Each action uses the position captured when the cell was bound.
 * Share sends the entry's file to the adapter's share chooser. Play records the position on the
 * adapter and goes through the ad-then-player path. Delete asks for confirmation in a dialog whose
 * OK button hands the file and position to the delete listener.
 */
package app.media.list;

import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

public class ItemMenuClickListener implements View.OnClickListener {
  
 
  public final int position;
  public final VideoDownloadFragment.DownloadAdapter adapter;

  public ItemMenuClickListener(VideoDownloadFragment.DownloadAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    PopupMenu popup = new PopupMenu(adapter.context, v);

    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.item_menu_dow, popup.getMenu());

    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        int i = item.getItemId();
        // Item ids other than delete, play and share do nothing but are still reported as handled
        // by returning true.
        if (i != R.id.delete) {
          if (i != R.id.play) {
            if (i == R.id.share) {
              adapter.shareVideo(adapter.items.get(position).getVideo());
            }
          } else {
            // The adapter keeps one shared position field that openPlayer reads later, so it must
            // be set before showAdThenOpen runs.
            adapter.position = position;
            adapter.showAdThenOpen();
          }
        } else {
          Log.e("kkk...", "........path..del........" + adapter.items.get(position).getVideo());

          File fdelete = new File(adapter.items.get(position).getVideo());

          //call dialog...
          AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
          builder.setTitle("Delete");
          builder
                  .setMessage("Are you sure you want to delete this media ?")
                  .setCancelable(false)
                  .setPositiveButton("Ok", new VideoDeleteClickListener(adapter, fdelete, position))
                  .setNegativeButton("Cancle",  new VideoCancelClickListener(adapter));

          //create alert dialog
          AlertDialog alertDialog = builder.create();
          alertDialog.show();

          //change postive and negative alert btn title_color
          Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
          nbutton.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));
          Button pbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
          pbutton.setTextColor(adapter.context.getResources().getColor(R.color.colorAccent));

        }
        return true;
      }
    });
    // show the popup anchored to the clicked view
    popup.show();

  }
 
}
