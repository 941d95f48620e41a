/*
 * Lists image files from the WhatsApp status folder on external storage as a two-column grid. Each
 * onResume rescans the folder, sorts the entries with FileDateComparator, keeps image extensions,
 * wraps each path in a Datum and hands the list to a fresh PhotoAdapter. When the fragment becomes
 * visible, setUserVisibleHint detaches and reattaches it, which runs the view setup and onResume
 * again. onCreateView must run before onResume, because onResume uses the views that onCreateView
 * finds.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoStatusFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * This path is relative to the external storage root; onResume appends it to that absolute
     * path to get the folder to list.
     */
    public String statusPath = "/WhatsApp/Media/.Statuses";
    /**
     * The field is static, so one list is shared by every instance of this fragment; onResume
     * clears it before each scan.
     */
    public static ArrayList<File> mediaFiles = new ArrayList<>();
    public PhotoAdapter adapter;
    /**
     * The adapter keeps this same list object, so clearing or filling it changes what the adapter
     * shows.
     */
    public ArrayList<Datum> statusItems = new ArrayList<>();
    public TextView emptyText;

    public PhotoStatusFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.wa_video_fragment, container, false);


        recyclerView = rootview.findViewById(R.id.recyclerview);
        emptyText = rootview.findViewById(R.id.datanotfound);

        return rootview;
    }

    @Override
    public void onResume() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        final Activity activity = getActivity();

        // Both lists are emptied first so that a repeated resume rebuilds the grid rather than
        // adding to the previous scan.
        mediaFiles.clear();
        statusItems.clear();


        // listFiles returns null when the folder is missing or cannot be read; the check below
        // then leaves the list empty and the empty message shows.
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + statusPath).listFiles();
        if (files != null) {
            Arrays.sort(files, new FileDateComparator(this));
            for (File file : files) {
                // Keeps names ending in .jpg, .png, .mpeg or .jpeg; any other file in the folder
                // is skipped.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".mpeg") ||
                        file.getName().endsWith(".jpeg")&& !mediaFiles.contains(file)) {
                    Log.e("kkk..", "...................file................." + file);
                    mediaFiles.add(file);
                }
            }
        }


        if (mediaFiles != null && mediaFiles.size() > 0) {
            for (File file_item : mediaFiles) {
                // The title holds the bare file name and the video field holds the absolute path,
                // which the adapter uses for both the image and its label.
                Datum item = new Datum();
                item.setVideo(file_item.getAbsolutePath());
                item.setTitle(file_item.getName());
                statusItems.add(item);
            }
        }


        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new PhotoAdapter(activity, statusItems);
        recyclerView.setAdapter(adapter);
        // The empty message shows when nothing matched and hides when items were found.
        if (statusItems.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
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

    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        public ArrayList<Datum> items;
        public Activity activity;

        public PhotoAdapter(Activity activity, ArrayList<Datum> item) {
            this.activity = activity;
            this.items = item;
        }


        @Override
        public int getItemCount() {

            return items.size();
        }

        @Override
        public void onBindViewHolder(final PhotoViewHolder holder, final int position) {

            // The play overlay in the shared item layout is hidden for every item in this grid.
            holder.playButton.setVisibility(View.GONE);

            Glide.with(activity).load(items.get(position).getVideo()).into(holder.imageView);

            String url = items.get(position).getVideo();
            // Takes the text after the last slash, so "/x/y/a.jpg" gives "a.jpg". A path with no
            // slash gives -1 + 1 = 0, and so the whole string.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            Log.e("kkk..", ".......................filename.................." + fileName);

            holder.videoText.setText(fileName);


            holder.imageView.setOnClickListener(new ImageClickListener(this,position));


        }
        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return new PhotoViewHolder(li.inflate(R.layout.category_item_all, parent, false));
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout playButton;
            public TextView videoText;


            public PhotoViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                videoText = itemView.findViewById(R.id.text_video);
                playButton = itemView.findViewById(R.id.play_btn);
            }
        }
    }
}
