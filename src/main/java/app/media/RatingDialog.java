/*
 * The constructor inflates the rating_dialog layout and wires both buttons, so callers only
 * construct the dialog and call show. The activity passed in serves two roles: its default
 * preferences hold the flag, and it launches the store intent.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;

/**
 * Asks the user to rate the app. Rating stores "rating" = 1, which stops the dialog from being
 * shown again, and opens the store page; "Later" only closes it.
 */
public class RatingDialog extends Dialog {

    public RatingDialog(final Activity activity) {
        super(activity);
        setContentView(R.layout.rating_dialog);
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the dialog closes and before any store intent starts,
                // so the choice is recorded even if starting the store then throws.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("rating", 1).apply();
                dismiss();
                // Despite its name, url holds the package name, which both store links use as
                // their id parameter.
                String url = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
                }
            }
        });
        findViewById(R.id.btn_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
