/*
 * Shows the downloaded .gif and .mp4 files from the app's download folder as a two-column grid,
 * newest first, with a menu on each item and a delete-all button. onResume rescans the folder,
 * rebuilds the list and creates a new adapter each time, so the grid reflects the disk on every
 * visit. The inner adapter holds state that the listener classes share: the item list, the chosen
 * position, a loading dialog with its progress bar, and an interstitial ad. Playing goes through
 * showAdThenOpen. It either runs a progress countdown that ends by showing the ad, with the player
 * opened when the ad closes, or it opens the player directly.
 */
package app.media.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoDownloadFragment extends Fragment {
    public ImageView deleteAllButton;
    public DownloadAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * The adapter is built on this same list object, so removing entries here also removes them
     * from what the grid shows.
     */
    public ArrayList<Datum> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_download_fragment, container, false);

        recyclerView=view.findViewById(R.id.recyclerview);
        deleteAllButton = view.findViewById(R.id.delete_all);
        emptyText = view.findViewById(R.id.datanotfound);

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                Log.e("kk..", ".........alertDialogBuilder....." + builder);
                builder.setTitle("Delete");
                builder
                        .setMessage("Are you sure you want to delete All media ?")
                        .setCancelable(false)
                        .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                Log.e("kkk....", "......dow_video_list.size()........" + videos.size());
                                // The loop walks from the end, so removing index i does not shift
                                // the entries still to be visited.
                                for (int i = videos.size() -1 ; i >= 0; i--) {
                                    Log.e("kkk....", "......dow_video_list.get(i).getVideo()........." + videos.get(i).getVideo());
                                    File fileToDelete = new File(videos.get(i).getVideo());
                                    // A missing file is skipped, but its entry is still removed
                                    // from the list.
                                    if (fileToDelete.exists()) {
                                        fileToDelete.delete();
                                    }
                                    videos.remove(i);
                                    adapter.notifyDataSetChanged();

                                    Log.e("kk..", ".........file....." + fileToDelete);
                                }

                                // After the loop the list is empty, so the empty-text view is
                                // shown.
                                emptyText.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), "Delete Sucessfully..", Toast.LENGTH_LONG).show();

                            }
                        })
                        .setNegativeButton("Cancle",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = builder.create();
                Log.e("kk..", "......qq...alertDialog....." + alertDialog);
                alertDialog.show();

                Button nbutton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                nbutton.setTextColor(getResources().getColor(R.color.colorAccent));
                Button pbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pbutton.setTextColor(getResources().getColor(R.color.colorAccent));

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // A two-column grid is set on every resume, before the new adapter is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        Activity activity = this.getActivity();
        // listFiles returns null when the path is not a readable directory, and the null checks
        // below then leave the list empty.
        File dataFile = new File(MainActivity_min.downloadPath);
        File[] files = dataFile.listFiles();
        // The list is cleared first so a rescan does not add duplicates of entries from an earlier
        // resume.
        videos.clear();

        if (files != null)
            for (File fl : files) {
                Datum datum = new Datum();
                datum.setVideo(fl.getAbsolutePath());
                datum.setTitle(fl.getName());

                // The match is case-sensitive: clip.mp4 is listed, but photo.jpg and CLIP.MP4 are
                // not.
                if ((fl.getName().endsWith(".gif") || fl.getName().endsWith(".mp4")) && !videos.contains(fl)) {
                    videos.add(datum);
                }


            }

        // A single entry needs no sorting.
        if(files!=null && videos.size() >1){
            // Sorts newest first: a file modified at 2000 ms comes before one modified at 1000 ms.
            Collections.sort(videos, new DateComparator(VideoDownloadFragment.this));
        }

        // A new adapter is built on each resume, replacing the earlier one along with its dialog
        // and ad.
        adapter = new DownloadAdapter(activity, videos);
        recyclerView.setAdapter(adapter);
        // The empty-text view shows while the list is empty and hides when it has items.
        if (videos.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        super.onResume();


    }


    /**
     * Binds each entry to a grid cell and carries the state the listener classes read and write:
     * the items, the position chosen for playback, the loading dialog, its progress bar and count,
     * the UI-thread handler and the interstitial ad.
     */
    public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ItemViewHolder> {

        public Dialog loadingDialog;
        public ProgressBar progressBar;
        /**
         * Counts from 0 to 100 in steps taken by ProgressRunnable, and is reset to 0 on each bind.
         */
        public int progress = 0;
        /**
         * The handler is created on the thread that builds the adapter, which is the main thread
         * in onResume, so tasks posted to it run on the UI thread.
         */
        public Handler handler = new Handler();
        public InterstitialAd interstitialAd;
        /**
         * Holds the index of the entry to play for the whole adapter; the click listeners set it
         * and openPlayer reads it.
         */
        public int position;
        public ArrayList<Datum> items = new ArrayList<>();
        public Activity context;

        public DownloadAdapter(Activity context, ArrayList<Datum> items) {
            this.context = context;
            // The caller's list itself is kept, so removals made by the fragment or the delete
            // listener appear here.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

            holder.titleText.setText(items.get(position).getTitle());

            // Every bind resets progress and replaces the loading dialog and progress bar, so
            // showAdThenOpen uses the ones from the most recent bind.
            this.progress = 0;
            loadingDialog = new Dialog(context);
            loadingDialog.setContentView(R.layout.progress_dialog);
            progressBar = loadingDialog.findViewById(R.id.circularProgressbar);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            loadingDialog.getWindow().setBackgroundDrawable(colorDrawable);
            // The dialog cannot be cancelled by the user; ProgressRunnable dismisses it when the
            // count reaches 100.
            loadingDialog.setCancelable(false);

            // The listeners capture the bind position, so an entry's menu and tap act on the index
            // it had when it was bound.
            holder.moreButton.setOnClickListener(new ItemMenuClickListener(DownloadAdapter.this, position));

            // Every entry built in onResume passes this check, because the folder scan keeps only
            // these two extensions.
            if (items.get(position).getVideo().endsWith(".gif") || items.get(position).getVideo().endsWith(".mp4")) {
                holder.playButton.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(items.get(position).getVideo()).into(holder.thumbnail);

            holder.thumbnail.setOnClickListener(new PlayClickListener(DownloadAdapter.this, position));

        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // This runs for each new view holder, so each creation while online replaces
            // interstitialAd with a new ad and request; offline it stays as it was.
            if (isNetworkAvailable()) {
                Log.e("kkk..", "..........isConnected...down.....");
                Log.e("ad", "........Intrestial jjjjj.....");
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(SplashScreen.interstitialAdUnitId);
                interstitialAd.loadAd(new AdRequest.Builder().build());

                interstitialAd.setAdListener(new InterstitialAdListener(DownloadAdapter.this));
            }

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ItemViewHolder itemViewHolder = new ItemViewHolder(inflater.inflate(R.layout.download_item, parent, false));
            return itemViewHolder;
        }

        /**
         * Returns true only when an active network exists and reports itself available and
         * connected; any exception during the query is logged and counts as offline.
         */
        public boolean isNetworkAvailable() {
            try {
                ConnectivityManager connectivityManager
                        = (ConnectivityManager) this.context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
            } catch (Exception e) {
                Log.e("Connectivity Exception", e.getMessage());
            }
            return false;
        }

        /**
         * The ad is shown only when online and already loaded; otherwise, or when no ad was
         * requested because the list was built offline, the player opens at once.
         */
        public void showAdThenOpen() {
            if (isNetworkAvailable() && interstitialAd != null) {
                Log.e("kkk....", "...........mInterstitialAd.......... " + interstitialAd.isLoaded());

                if (interstitialAd.isLoaded()) {
                    Log.e("kkk....", "...........mInterstitialAd....if...... " + interstitialAd.isLoaded());
                    // When an ad is loaded, this shows the loading dialog and starts a background
                    // ProgressRunnable that adds 5 every 100 ms. From a count of 0 it reaches 100
                    // after 20 steps, about 2 seconds, then dismisses the dialog and shows the ad.
                    // Closing the ad opens the player.
                    loadingDialog.show();
                    Log.e("kkk...", ".............fb_load_dialog......");
                    new Thread(new ProgressRunnable(DownloadAdapter.this)).start();

                } else {
                    Log.e("kkk....", ".........else..ins....................");
                    openPlayer();

                }

            } else {
                // if there is No Internet Connection
                Log.e("kkk....", "......................nextActivity...........");
                openPlayer();
            }
        }

        public void openPlayer() {
            // The intent carries the whole list and the chosen index, so the player starts at that
            // entry within the list.
            Intent intent = new Intent(context, VideoViewActivity_play.class);
            intent.putExtra("position", position);
            // Mode 2: a downloaded file, which the player can delete.
            MainActivity_min.mode = 2;
            intent.putExtra("list", items);
            context.startActivity(intent);
        }

        // Shares the file through a chooser, together with a link to the app's store page
        public void shareVideo(String path) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The type is video/mp4 for every entry, .gif files included.
            intent.setType("video/mp4");
            intent.putExtra(Intent.EXTRA_TEXT, VideoDownloadFragment.this.getResources().getString(R.string.share_msg)
                    + "\n\nhttps://play.google.com/store/apps/details?id="
                    + VideoDownloadFragment.this.getActivity().getPackageName());
            Log.e("kkk....", ".............str.......str........" + path);
            // The file is sent as a content URI from the app's FileProvider, whose authority is
            // the package name plus .fileprovider; getUriForFile throws if no provider with that
            // authority covers the path.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(VideoDownloadFragment.this.getActivity(),
                    VideoDownloadFragment.this.getActivity().getPackageName() + ".fileprovider", new File(path)));
            VideoDownloadFragment.this.startActivity(Intent.createChooser(intent, "Share Using"));
            Log.e("kkk....", ".............str.......str........" + path);
        }



        /**
         * Looks up the cell's views once when the holder is created, so each bind reuses them.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public TextView titleText;
            public ImageButton moreButton;
            public RelativeLayout playButton;


            public ItemViewHolder(View v) {
                super(v);

                thumbnail = v.findViewById(R.id.imageview);
                playButton = v.findViewById(R.id.play_btn);
                moreButton = v.findViewById(R.id.img_more);
                titleText = v.findViewById(R.id.text_video);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // detach and re-attach this fragment so its data is reloaded
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.detach(this);
            ft.attach(this);
            // commit is asynchronous, so the view is rebuilt after this method returns, and
            // onResume then rescans the folder.
            ft.commit();
            Log.i("IsRefresh", "Yes");

        }
    }
}
