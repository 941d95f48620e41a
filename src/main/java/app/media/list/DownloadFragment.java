/*
 * Lists the image files in the download folder as a two-column grid and lets the user open, share
 * or delete them, one at a time or all at once. onResume rereads MainActivity_min.downloadPath and
 * wraps each file ending in .jpg, .png, .mpeg or .jpeg in a Datum holding its absolute path and
 * name. It then sorts with DatumDateComparator and builds a new DownloadAdapter over the downloads
 * list. The fragment and adapter share that list, so removals through either change the grid.
 * Becoming visible in a pager detaches and reattaches the fragment so its view is built again.
 */
package app.media.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Holds one Datum per listed file, with the absolute path in the video field and the file name
     * as title.
     */
    public ArrayList<Datum> downloads = new ArrayList<>();
    public ImageView deleteAllButton;
    public TextView emptyText;
    public DownloadAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_download_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        deleteAllButton = view.findViewById(R.id.delete_all);
        emptyText = view.findViewById(R.id.datanotfound);

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete-all asks for confirmation first. The dialog is not cancelable, so back or
                // an outside touch does not dismiss it.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                Log.e("kk..", ".........alertDialogBuilder....." + alertDialogBuilder);
                alertDialogBuilder.setTitle("Delete");
                alertDialogBuilder.setMessage("Are you sure you want to delete All media ?").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("kkk....", "......dow_video_list.size()........" + downloads.size());
                        // Walks from the last index down, so removing entry i never shifts an
                        // entry that is still to be visited.
                        for (int i = downloads.size()-1; i >= 0; i--) {
                            Log.e("kkk....", "......dow_video_list.get(i).getVideo()........." + downloads.get(i).getVideo());
                            // Only files that still exist are deleted; entries whose files are
                            // already gone are still removed from the list.
                            File file = new File(downloads.get(i).getVideo());
                            if (file.exists()) {
                                file.delete();
                            }
                            downloads.remove(i);
                            adapter.notifyDataSetChanged();
                            Log.e("kk..", ".........file....." + file);
                        }
                        // After the loop the list is empty, so the empty text is shown without
                        // checking the size.
                        emptyText.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), "Delete Sucessfully..", Toast.LENGTH_LONG).show();
                    }
                }).setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                Log.e("kk..", "......qq...alertDialog....." + alertDialog);
                alertDialog.show();
                // getButton only returns the buttons after show(), so the colours must be set
                // after that call.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // The layout manager, list and adapter are rebuilt on each resume, so files added or
        // removed elsewhere appear when the screen returns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        FragmentActivity activity = getActivity();
        File myDir = new File(MainActivity_min.downloadPath);
        // listFiles returns null when the folder is missing or cannot be read. The list then stays
        // empty and only the empty text shows.
        File[] files = myDir.listFiles();
        downloads.clear();

        if (files != null) {
            for (File photo : files) {
                Datum v = new Datum();
                v.setVideo(photo.getAbsolutePath());
                v.setTitle(photo.getName());
                // Only these four extensions are listed; any other file in the folder is skipped.
                if (photo.getName().endsWith(".jpg") || photo.getName().endsWith(".png") || photo.getName().endsWith(".mpeg") || photo.getName().endsWith(".jpeg")) {
                    if (!downloads.contains(photo)) {
                        downloads.add(v);
                    }
                }
            }
        }
        if(files != null) {
            // Newest first; a single item needs no sorting.
            if (downloads.size() > 1)
                Collections.sort(downloads, new DatumDateComparator(this));
        }
        // A new adapter over the refilled list replaces any previous one rather than being
        // notified.
        adapter = new DownloadAdapter(activity, downloads);
        recyclerView.setAdapter(adapter);
        // The empty text shows while the list is empty and hides when it has items.
        if(downloads.size() == 0){
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        super.onResume();

    }


    /**
     * Binds each downloaded file to a grid cell. The more button and the thumbnail hand this
     * adapter and the row position to their own click listeners.
     */
    public class DownloadAdapter extends RecyclerView.Adapter {

        /**
         * Replaced by the constructor with the fragment's downloads list, so both refer to one
         * list.
         */
        public ArrayList<Datum> videos = new ArrayList<>();
        public Activity activity;

        public class DownloadViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;
            public RelativeLayout playButton;
            public TextView titleView;
            public ImageButton moreButton;

            public DownloadViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.imageview);
                playButton = itemView.findViewById(R.id.play_btn);
                moreButton = itemView.findViewById(R.id.img_more);
                titleView = itemView.findViewById(R.id.text_video);
            }
        }

        public DownloadAdapter(Activity activity, ArrayList<Datum> videos) {
            this.activity = activity;
            this.videos = videos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the download_item layout; viewType is not consulted.
            View v = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.download_item, parent, false);
            return new DownloadViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final DownloadViewHolder videoViewHolder = (DownloadViewHolder) holder;

            videoViewHolder.titleView.setText(videos.get(position).getTitle());

            // Only .gif and .mp4 paths turn on the play badge.
            if (videos.get(position).getVideo().endsWith(".gif") || videos.get(position).getVideo().endsWith(".mp4"))
                videoViewHolder.playButton.setVisibility(View.VISIBLE);
            // Glide loads the file path itself as the thumbnail, so the image comes from disk on
            // each bind.
            Glide.with(activity)
                    .load(videos.get(position).getVideo())
                    .into(videoViewHolder.thumb);


            // position is captured when the row is bound and passed to both listeners.
            videoViewHolder.moreButton.setOnClickListener(new ImageMenuClickListener(this, position));


            videoViewHolder.thumb.setOnClickListener(new DownloadImageClickListener(this, position));


        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        // Asks first, as the video list's menu does; confirming deletes the file and its row.
        public void deleteImageMethod(String path, int position) {
            // Confirming passes the file and row position to DeleteClickListener; Cancel goes to
            // CancelClickListener with this adapter.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete this media ?").setCancelable(false)
                    .setPositiveButton("Ok", new DeleteClickListener(this, new File(path), position))
                    .setNegativeButton("Cancle", new CancelClickListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
        }

        // Shares the image through the FileProvider, with the store link, as the image viewer does.
        public void shareImageMethod(String path) {
            // The EXTRA_STREAM URI comes from the FileProvider whose authority is the package name
            // plus ".fileprovider". getUriForFile throws IllegalArgumentException if the file lies
            // outside the paths that provider exposes.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
            // startActivity here is the enclosing fragment's, reached through the outer instance.
            startActivity(Intent.createChooser(intent, "Share Using"));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.detach(this);
            trans.attach(this);
            trans.commit();
            Log.i("IsRefresh", "Yes");
        }
    }
}
