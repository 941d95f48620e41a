/*
 * On the positive button, deletes the file if it exists, then shows a toast and finishes the
 * activity held in VideoPlayFragment's static activity field.
 */
package app.media.list;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class VideoPlayDeleteListener implements DialogInterface.OnClickListener {

    public final File file;

    public VideoPlayDeleteListener( VideoPlayFragment videoPlayFragment, File file ) {
        this.file=file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (file.exists()) {
            file.delete();
        }
        Toast.makeText( VideoPlayFragment.activity, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
        VideoPlayFragment.activity.finish();
    }

}
