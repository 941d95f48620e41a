/*
 * Shows one category of videos as a two-column grid, with one full-width native ad row at a random
 * even index. onCreateView fills the videos list from MainApplication.allData, either every entry
 * shuffled or copies of the entries matching the category. onResume then picks adPosition,
 * installs the span lookup and builds a fresh CategoryAdapter over that same list. Each adapter
 * method tests items.size() > adPosition, so they agree on whether an ad row exists. Ad holders
 * start their own ad request when built and hand the result to NativeAdLoadedListener or
 * AdFailureListener.
 */
package app.media.list;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Category name taken from the "param1" argument. "All" selects every entry; any other value
     * is matched against each entry's getCategory().
     */
    public String category;
    public CategoryAdapter adapter;
    /**
     * Backing list for the grid. The adapter holds this same list object, so it is cleared and
     * refilled here rather than replaced.
     */
    public ArrayList<Datum> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catyrgory, container, false);
        recyclerView = view.findViewById(R.id.Recyclerview_data);
        // Cleared first because the view can be created again for the same fragment instance, and
        // refilling without this would duplicate every entry.
        videos.clear();

        // category must have been set from the arguments by now, since equals is called on it.
        if (category.equals("All")) {
            Log.e("kkk", "...........All_data......" + MainApplication.allData.size());
            videos.addAll(MainApplication.allData);
            Log.e("kkk", "...........jjjjjjjj......" + videos.size());
            Collections.shuffle(videos);
        } else {
            for (int i=0; i<MainApplication.allData.size(); i++) {

                if(MainApplication.allData.get(i).getCategory().equals((category))){
                    // Matches are copied into new Datum objects that carry only the title,
                    // thumbnail and video path; the category field is not copied.
                    Datum v = new Datum();
                    v.setTitle(MainApplication.allData.get(i).getTitle());
                    v.setThumb(MainApplication.allData.get(i).getThumb());
                    v.setVideo(MainApplication.allData.get(i).getVideo());
                    videos.add(v);
                    // Shuffling after each match still leaves the whole list in random order once
                    // the loop ends.
                    Collections.shuffle(videos);

                    Log.e("kkk", "...........status_category_name......" + category);
                    Log.e("kkk", "...........All_status_category_wise......" + videos);

                }
            }
        }
        return view;
    }

    /**
     * Index of the ad row, or -1 until onResume has run. It is only set in onResume, right before
     * a new adapter is built.
     */
    public int adPosition = -1;

    @Override
    public void onResume() {
        Random r = new Random();
        // Example: nextInt returns 4, giving 7, which the next step raises to 8. The possible
        // results are 4, 6, 8 and 10.
        adPosition = 3 + r.nextInt(8); //Random value between 3-10
        //If number is odd make it even
        if ((adPosition & 1) != 0) {
            adPosition = adPosition + 1;
        }
        Log.e("kkk.....", "........iii......22222....." +adPosition);

        // The layout manager, span lookup and adapter are rebuilt on every resume, so each return
        // to the screen gets a new ad index and a new adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The view type is either 0 for a video or adPosition for the ad row, so the type
                // alone identifies the ad.
                int type = adapter.getItemViewType(i);
                Log.e("kkkkkkkkk", "........iii......itemViewType....." + type);
                // The ad row takes both columns: with adPosition 6, the type of row 6 is 6 and its
                // span is 2, while videos take one column each.
                if (type == adPosition) {
                    return 2;
                }
                if (type == 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        adapter = new CategoryAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);

        super.onResume();
    }


    /**
     * Maps grid rows to items, with one extra row for the ad when the list is longer than
     * adPosition.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<Datum> items;
        public Context context;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumb;
            public RelativeLayout playButton;
            public TextView titleView;
            public RelativeLayout overlay;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.imageview);
                playButton = itemView.findViewById(R.id.play_btn);
                overlay = itemView.findViewById(R.id.text);
                titleView = itemView.findViewById(R.id.text_video);
            }
        }

        /**
         * Holds one native ad slot. adContainer and placeholder are shown or hidden by the
         * constructor and by the two ad listeners, and nativeAd keeps the loaded ad so the next
         * load can destroy it.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public final View rootView;
            public FrameLayout adContainer, placeholder;;
            public Space space;
            public UnifiedNativeAd nativeAd;

            public AdViewHolder(View adView) {
                super(adView);
                rootView = adView;
                adContainer = rootView.findViewById(R.id.lytTempBig);
                space = itemView.findViewById(R.id.space);
                placeholder = itemView.findViewById(R.id.fl_adplaceholder);


                // The spacer is one fifth of the screen height recorded by SplashScreen, the same
                // height showAd gives the ad's media view.
                ViewGroup.LayoutParams params = space.getLayoutParams();
                params.height = SplashScreen.screenHeight/5;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                space.setLayoutParams(params);

                // Stays false when the connectivity check throws, so an error hides the ad
                // container instead of requesting an ad.
                boolean isConnected = false;
                try {
                    ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isAvailable()
                            && netInfo.isConnected()) {
                        isConnected = true;
                    }
                } catch (Exception e) {
                    Log.e("Connectivity Exception",
                            e.getMessage());
                }

                // A request starts once for every ad holder constructed, not on each bind.
                if (isConnected) {
                    Log.e("kkk...", "......isConnected.........");

                    adContainer.setVisibility(View.VISIBLE);

                    AdLoader.Builder builder = new AdLoader.Builder(context, SplashScreen.nativeAdUnitId);
                    builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));  // listener for what to do after loading the ad.

                    AdLoader adLoader = builder.withAdListener(new AdFailureListener(this)).build();  //listener for ad fail to load
                    adLoader.loadAd(new AdRequest.Builder().build());

                } else {
                    adContainer.setVisibility(View.GONE);
                }


            }

            // Gives the ad listeners access to the owning fragment.
            CategoryFragment getFragment() {
                return CategoryFragment.this;
            }
        }


        /**
         * items is the fragment's videos list itself, so the adapter shows whatever that list
         * holds.
         */
        public CategoryAdapter(Context context, ArrayList<Datum> items) {
            this.context = context;
            this.items = items;
            Log.e("kkk..", ".......All_data_list......." + this.items.size());
        }

        @Override
        public int getItemCount() {
            Log.e("kkk..", ".......All_data_list...getcount...." + items.size());
            // An empty list gives no rows at all, not even an ad row.
            if (items.isEmpty()) {
                return 0;
            }
            Log.e("kkk...", "..............size.........." + items.size());
            // Example: adPosition 6 and 10 videos give 11 rows, the extra one being the ad; 5
            // videos give 5 rows and no ad.
            return items.size() > adPosition ? items.size() > 1 ? items.size() + 1 : items.size() : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Log.e("kkk.....", "........iii..........." + adPosition);

            // The ad row exists only when there are more videos than adPosition, matching the
            // extra row in getItemCount.
            if (items.size() > adPosition) {
                boolean isAdPosition = items.size() > 0 && position == adPosition;
                if (isAdPosition) {
                    return adPosition;
                }
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ad holders are not bound here; their content comes from the ad request made in their
            // constructor.
            if (holder instanceof VideoViewHolder) {
                if (items != null && items.size() > 0) {
                    // Rows after the ad are one past their item: with adPosition 6, row 7 shows
                    // items[6]. Without an ad row every position is below adPosition, so no shift
                    // happens.
                    if (position > adPosition) {
                        position -= 1;
                    }
                }
                final int pos = position;
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                Log.e("kkk..", ".......onBindViewHolder.......");
                final Datum v = items.get(position);
                String vKey = v.getVideo();
                // The title shown is the last path segment of the video path; for
                // ".../clips/a.mp4" that is "a.mp4".
                vKey = vKey.substring(vKey.lastIndexOf('/') + 1);
                videoViewHolder.titleView.setText(vKey);
                videoViewHolder.overlay.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(v.getThumb())
                        .into(videoViewHolder.thumb);

                // Set on every bind, because recycled holders keep the state they had before.
                if (v.getVideo().endsWith(".gif") || v.getVideo().endsWith(".mp4")) {
                    videoViewHolder.playButton.setVisibility(View.VISIBLE);
                } else {
                    videoViewHolder.playButton.setVisibility(View.GONE);
                }
                Log.e("kkk..", ".......All_data_list.get(i).getVideo()......." + v.getVideo());
                Log.e("kkk..", ".......array......." + v.getThumb());
                Log.e("kkk..", "......pos......." + position);
                videoViewHolder.thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The player gets the captured item index and the whole items list, and
                        // mode is set to 1 before it starts.
                        Intent intent = new Intent(context, VideoViewActivity_play.class);
                        intent.putExtra("position", pos);
                        MainActivity_min.mode = 1;
                        intent.putExtra("list", items);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Ad holders are created under the same size > adPosition test as getItemViewType, so
            // the row it reports as the ad row is built as one.
            if (items.size() > adPosition) {
                // viewType is the value getItemViewType returned, so adPosition selects the ad
                // layout and 0 selects the video layout.
                if (viewType == adPosition) {
                    Log.e("kkk...", ".........if.............");
                    return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_layout, parent, false));
                } else {
                    Log.e("kkk...", ".........else.............");
                    return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.category_item_all, parent, false));
                }
            } else {
                Log.e("kkk...", ".........else.............");
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.category_item_all, parent, false));
            }
        }
    }
}
