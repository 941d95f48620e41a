/*
 * Shows one entry of ImageShowActivity_all.images as a pager page and lets the user save, share or
 * delete it. onCreateView resolves the Downloads/<app name> folder and the expected saved file,
 * sets the icon and button visibility from MainActivity_min.mode, loads the picture with Glide and
 * wires the three buttons. Sharing with no saved copy sets shareAfterDownload and calls the static
 * download, which copies the file, asks the media scanner to index it and then hands the path to
 * shareFile. Delete opens a confirmation dialog driven by MediaDeleteListener and
 * MediaCancelListener.
 */
package app.media.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Shows one media item from ImageShowActivity_all.images at this page's index position, with
 * download, share and delete buttons.
 */
public class MediaDisplayFragment extends Fragment {
    /**
     * This page's index; set it before the view is created, since onCreateView and download both
     * read it.
     */
    public int position;

    /**
     * Static, so one value is shared by every instance and by MediaDeleteListener; each
     * constructor call with an activity overwrites it, and the toasts, Glide and the delete dialog
     * all use it as their context.
     */
    public static Activity activity;
    public ImageView imageView;

    /**
     * Share request carried into download, which clears it after sharing or on a copy error.
     */
    public boolean shareAfterDownload = false;
    public ImageView downloadIcon;

    public RelativeLayout downloadButton, shareButton, deleteButton;

    /**
     * downloadFolder is Downloads/<app name> on external storage; downloadedFile is the file in it
     * named after the last path segment of the item's source, and whether it exists decides the
     * icon and the button branches.
     */
    public File downloadFolder, downloadedFile;

    public MediaDisplayFragment(ImageShowActivity_all imageShowActivity) {
        activity = imageShowActivity;
    }

    /**
     * Lets the system recreate the fragment; the pager adapter of the recreated activity sets the
     * static activity again.
     */
    public MediaDisplayFragment() {
    }

    /**
     * Static with the fragment passed in, so that fragment's view must already be created
     * (downloadIcon) and the fragment attached (shareFile). mkdir creates only the last directory
     * of MainActivity_min.downloadPath, so its parent must already exist.
     */
    public static void download(MediaDisplayFragment mediaDisplayFragment) {
        int position = mediaDisplayFragment.position;
        File file = new File( MainActivity_min.downloadPath);
        if (!file.exists()) {
            file.mkdir();
        }

        // The checks are case-sensitive: "a.png" is copied, "a.PNG" is not. For any title outside
        // the four endings the block is skipped and only the icon change and the success toast
        // below run.
        if (ImageShowActivity_all.images.get( position).getTitle().endsWith(".jpg") || ImageShowActivity_all.images.get( position).getTitle().endsWith(".jpeg") || ImageShowActivity_all.images.get( position).getTitle().endsWith(".mpeg") || ImageShowActivity_all.images.get( position).getTitle().endsWith(".png")) {
            // The copy is named after the item title, while savedPath below uses the source file
            // name; the two paths agree only when title and source name match. A failed copy
            // shows an error and consumes the share request.
            try {
                mediaDisplayFragment.copyFile(new File(ImageShowActivity_all.images.get( position).getVideo()), new File(file, ImageShowActivity_all.images.get( position).getTitle()));
            } catch (IOException copyError) {
                mediaDisplayFragment.shareAfterDownload = false;
                Toast.makeText(activity, "Download error: " + copyError, Toast.LENGTH_LONG).show();
                return;
            }
            String name = new File(ImageShowActivity_all.images.get( position).getVideo()).getName();
            String savedPath = file.getPath() + File.separator + name;
            Log.e("kkk...",".................ilastpath...."+savedPath);
            // The scan broadcast lets gallery apps index savedPath without waiting for a full
            // media rescan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(savedPath)));
            MediaDisplayFragment.activity.sendBroadcast(intent);
            if (mediaDisplayFragment.shareAfterDownload) {
                mediaDisplayFragment.shareAfterDownload = false;
                mediaDisplayFragment.shareFile(savedPath);
            }
        }
        mediaDisplayFragment.downloadIcon.setImageResource(R.drawable.download_ale);
        Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies source to destination with a channel transfer; an error is printed, the partly
     * written destination removed and the error rethrown to the caller.
     */
    public void copyFile(File source, File destination) throws IOException {
        try {
            // The destination is opened first, which creates or empties it before the source is
            // known to exist; the nested handlers close it and the outer catch removes it.
            FileChannel outputChannel =new FileOutputStream(destination).getChannel();
            FileChannel inputChannel;
            try {
                inputChannel =new FileInputStream(source).getChannel();
            } catch (Throwable openError) {
                if (outputChannel != null) {
                    outputChannel.close();
                }
                throw openError;
            }
            try {
                inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            } finally {
                inputChannel.close();
                if (outputChannel != null) {
                    outputChannel.close();
                }
            }
        } catch (Throwable copyError) {
            copyError.printStackTrace();
            destination.delete();
            // Precise rethrow: only IOException or unchecked throwables can reach here, so
            // rethrowing the Throwable fits the throws IOException clause.
            throw copyError;
        }
    }

    public void shareFile(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        Log.e("kkk....","........share.........str........"+path);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(path)));
        startActivity(Intent.createChooser(intent, "Share Using"));
        Log.e("kkk....",".........share.......str........"+path);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.image_frag_display_op, viewGroup, false);
        downloadButton = view.findViewById(R.id.btn_download);
        downloadIcon = view.findViewById(R.id.download);
        shareButton =  view.findViewById(R.id.btn_share);
        deleteButton =  view.findViewById(R.id.btn_delete);
        imageView =  view.findViewById(R.id.imageview);
        String path = Environment.getExternalStorageDirectory().toString();
        String downloadsDir = "/" + Environment.DIRECTORY_DOWNLOADS;
        String appDir = "/" + getResources().getString(R.string.app_name);
        downloadFolder = new File(path + downloadsDir + appDir);
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        // Keeps the text after the last '/': "/storage/emulated/0/x/clip.jpg" gives "clip.jpg";
        // with no '/', lastIndexOf returns -1, so the start is 0 and the whole string is kept.
        String fileName = ImageShowActivity_all.images.get( position).getVideo().substring(ImageShowActivity_all.images.get( position).getVideo().lastIndexOf('/') + 1, ImageShowActivity_all.images.get( position).getVideo().length());
        downloadedFile = new File(downloadFolder.getPath(), fileName);
        if (!downloadedFile.exists()) {
            downloadIcon.setImageResource(R.drawable.download_icon);
        } else {
            downloadIcon.setImageResource(R.drawable.download_ale);
        }
        // Mode 1 shows delete and hides download; 2 hides delete in both branches; any
        // other value leaves the layout defaults.
        if ( MainActivity_min.mode == 1) {
            deleteButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        } else if ( MainActivity_min.mode == 2) {
            if (!downloadedFile.exists()) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
        // Glide takes the static activity as its context, so the load is tied to that activity's
        // lifecycle.
        Glide.with( activity).load( ImageShowActivity_all.images.get( position).getVideo()).into( imageView);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last branch only creates the missing folder, so the download itself needs a
                // second tap.
                if (downloadedFile.exists()) {
                    Toast.makeText( activity, "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else if (downloadFolder.exists()) {
                    MediaDisplayFragment.download(MediaDisplayFragment.this);
                } else {
                    downloadFolder.mkdirs();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set only where a download starts, so that download also shares.
                if (downloadedFile.exists()) {
                    // With a saved copy present, the item's source path from getVideo is shared,
                    // not downloadedFile.
                    shareFile( ImageShowActivity_all.images.get(position).getVideo());
                } else if (downloadFolder.exists()) {
                    shareAfterDownload = true;
                    MediaDisplayFragment.download(MediaDisplayFragment.this);
                } else {
                    downloadFolder.mkdirs();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog appears only when downloadedFile exists; the file handed to
                // MediaDeleteListener is the item's source path from getVideo, and
                // setCancelable(false) leaves the two buttons as the only way to close it.
                if (downloadedFile.exists()) {
                    File file = new File( ImageShowActivity_all.images.get( position).getVideo());
                    AlertDialog.Builder builder = new AlertDialog.Builder( activity);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure you want to delete this media ?").setCancelable(false).setPositiveButton("Ok", new MediaDeleteListener(MediaDisplayFragment.this, file)).setNegativeButton("Cancle", new MediaCancelListener(MediaDisplayFragment.this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // The buttons are styled after show(), because they are not available before
                    // the dialog is shown.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });
        return view;
    }
}
