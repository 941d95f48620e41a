/*
 * Closes the confirmation dialog by cancelling it; the fragment given to the constructor is not
 * kept.
 */
package app.media.list;

import android.content.DialogInterface;

public class VideoPlayCancelListener implements DialogInterface.OnClickListener {

    public VideoPlayCancelListener(VideoPlayFragment videoPlayFragment){
    }

    public void onClick(DialogInterface dialogInterface, int i){
        dialogInterface.cancel();
    }

}
