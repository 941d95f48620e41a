/*
 * Closes the delete confirmation dialog by cancelling it, leaving the list and the file untouched.
 */
package app.media.list;

import android.content.DialogInterface;

public class VideoCancelClickListener implements DialogInterface.OnClickListener {
   public VideoCancelClickListener(VideoDownloadFragment.DownloadAdapter adapter) {

   }

   @Override
   public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
   }
}
