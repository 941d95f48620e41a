/*
 * Closes the confirmation dialog by cancelling it; the fragment given to the constructor is not
 * kept.
 */
package app.media.list;

import android.content.DialogInterface;

public class MediaCancelListener implements DialogInterface.OnClickListener {

   public MediaCancelListener(MediaDisplayFragment mediaDisplayFragment){
   }

   public void onClick(DialogInterface dialogInterface, int i){
       dialogInterface.cancel();
   }
}
