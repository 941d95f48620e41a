/*
 * Confirms a single delete: it removes the file if it exists, drops the entry at the captured
 * position from the adapter's list, refreshes the grid and shows a toast.
 */
package app.media.list;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class VideoDeleteClickListener implements DialogInterface.OnClickListener { public final File file;
   public final int position;
   public final VideoDownloadFragment.DownloadAdapter adapter;

   public VideoDeleteClickListener(VideoDownloadFragment.DownloadAdapter adapter, File file, int position) {
      this.adapter = adapter;
      this.file = file;
      this.position = position;
   }

   @Override
   public void onClick(DialogInterface dialog, int id) {
      if (file.exists()) {
         file.delete();
      }
      // The entry is removed even when no file was found, so the list no longer shows it.
      adapter.items.remove(position);
      adapter.notifyDataSetChanged();
      Toast.makeText(adapter.context, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
      adapter.notifyDataSetChanged();

   }

}
