/*
 * Dismisses the dialog by cancelling it when the button is pressed, whatever button index is
 * passed.
 */
package app.media.list;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(DownloadFragment.DownloadAdapter downloadFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
