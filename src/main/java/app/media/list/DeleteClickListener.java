/*
 * Handles the confirm button of a delete dialog. It removes the file from storage, drops the entry
 * at the given position from the adapter's list, refreshes the list and shows a toast.
 */
package app.media.list;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class DeleteClickListener implements DialogInterface.OnClickListener {
    public final DownloadFragment.DownloadAdapter holder;
    public final File file;
    public final int position;

    public DeleteClickListener(DownloadFragment.DownloadAdapter holder, File file, int position) {
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.file.exists()) {
            this.file.delete();
        }
        // The entry is removed by index even when the file was already gone, so position must
        // still match the entry the dialog was opened for.
        this.holder.videos.remove(this.position);
        holder.notifyDataSetChanged();
        Toast.makeText(this.holder.activity, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
        this.holder.notifyDataSetChanged();
    }
}
