/*
 * On the dialog's positive button, deletes the given file if it is there, then shows a toast and
 * finishes the activity held in MediaDisplayFragment's static activity field.
 */
package app.media.list;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class MediaDeleteListener implements DialogInterface.OnClickListener {

    public final File file;

    public MediaDeleteListener( MediaDisplayFragment mediaDisplayFragment, File file ) {
        this.file=file;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (file.exists()) {
            file.delete();
        }
        Toast.makeText( MediaDisplayFragment.activity , "Delete Sucessfully..", Toast.LENGTH_LONG).show();
        MediaDisplayFragment.activity.finish();
    }

}
