/*
 * Lists .gif and .mp4 files from the WhatsApp status folder on external storage in a two-column
 * grid. Each onResume clears the static file list and the item list, then rescans the folder
 * newest first with VideoFileDateComparator. It wraps each matching file in a Datum and binds the
 * result through a new VideoAdapter, showing the empty message when nothing matches. Tapping a
 * thumbnail hands off to VideoClickListener. When the fragment becomes visible, setUserVisibleHint
 * detaches and reattaches it so that onResume runs again.
 */
package app.media.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoStatusFragment extends Fragment {

    public RecyclerView recyclerView;
    public String statusPath = "/WhatsApp/Media/.Statuses";
    /**
     * The field is static, so it is shared by every instance of this fragment; it is separate from
     * PhotoStatusFragment's list of the same name and is cleared at the start of each onResume.
     */
    public static ArrayList<File> mediaFiles = new ArrayList<>();
    public VideoAdapter adapter;
    public ArrayList<Datum> statusItems = new ArrayList<>();
    public TextView emptyText;

    public VideoStatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.wa_video_fragment, container, false);



        this.recyclerView = rootview.findViewById(R.id.recyclerview);
        this.emptyText = rootview.findViewById(R.id.datanotfound);

        return rootview;
    }


    @Override
    public void onResume() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        final Activity activity = getActivity();

        // Both lists are cleared first so that a repeated resume rebuilds them instead of
        // appending the earlier scan again.
        mediaFiles.clear();
        statusItems.clear();
        Log.e("kkk....", "......dow_video_list..." + statusItems.size());


        // listFiles gives null for a missing or unreadable folder; in that case the scan is
        // skipped and the empty message shows.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + statusPath).listFiles();
        if (files != null) {
            // Sorting only runs for more than one entry.
            if (files.length > 1) {
                Arrays.sort(files, new VideoFileDateComparator(this));
            }
            for (File file : files) {

                // Only names ending in .gif or .mp4 are kept, in sorted order, so the newest match
                // comes first.
                if ((file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) && !mediaFiles.contains(file)) {
                    mediaFiles.add(file);
                }
            }
        }


        Log.e("kkk....", ".......getWhatsappStatus......");

        if (mediaFiles != null && mediaFiles.size() > 0) {
            for (File file_item : mediaFiles) {
                Datum item = new Datum();
                // The title is the bare file name, shown as the label; the video field is the
                // absolute path, used for the thumbnail and for the file-ending check during
                // binding.
                item.setTitle(file_item.getName());
                item.setVideo(file_item.getAbsolutePath());
                statusItems.add(item);
            }

        }



        // clearAnimation stops any animation still running on the list view before the new adapter
        // replaces the old one.
        this.recyclerView.clearAnimation();
        this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        this.adapter = new VideoAdapter(activity, this.statusItems);
        this.recyclerView.setAdapter(this.adapter);
        // The empty message shows when nothing matched and hides when items were found.
        if (this.statusItems.size() == 0) {
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.GONE);
        }
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // detach and re-attach this fragment so the list is reloaded
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.detach(this);
            fragmentTransaction.attach(this);
            fragmentTransaction.commit();
            Log.i("IsRefresh", "Yes");
        }
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        /**
         * The constructor replaces this empty list with its argument, so the adapter shares the
         * fragment's statusItems rather than copying it.
         */
        public ArrayList<Datum> items = new ArrayList<>();
        public Activity activity;

        public VideoAdapter(Activity activity, ArrayList<Datum> item) {
            this.activity = activity;
            this.items = item;
        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, final int position) {
            holder.videoText.setText(items.get(position).getTitle());

            // Lists built in onResume hold only .gif and .mp4 paths, so every item bound from them
            // shows the play overlay.
            if (items.get(position).getVideo().endsWith(".gif") || items.get(position).getVideo().endsWith(".mp4")) {
                holder.playButton.setVisibility(View.VISIBLE);
            }

            // Glide loads the thumbnail straight from the file path into the item's image view.
            Glide.with(activity).load(items.get(position).getVideo()).into(holder.imageView);

            // Each bind creates a new listener that captures this position, so a recycled holder
            // opens the entry it currently shows.
            holder.imageView.setOnClickListener(new VideoClickListener(this,position));

        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new VideoViewHolder(li.inflate(R.layout.category_item_all, parent, false));
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout playButton;
            public TextView videoText;


            public VideoViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                playButton = itemView.findViewById(R.id.play_btn);
                videoText = itemView.findViewById(R.id.text_video);
            }
        }

    }

}
