/*
 * Shows every item from MainApplication.allData in a shuffled two-column grid and narrows it as
 * the user types. onCreate copies the shared data into statusList, shuffles it and hands it to
 * SearchAdapter. The adapter's constructor also points allStatuses at that same list, and
 * SearchFilter builds its results from allStatuses, then swaps them into the adapter's items. The
 * close button clears the query, which through the text watcher restores the full list. Each cell
 * shows the file name taken from the video path, a thumbnail and, for .gif or .mp4 files, a play
 * button.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.VideoItemClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class SearchActivity extends AppCompatActivity {
    public EditText searchEditText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public SearchAdapter adapter;
    /**
     * A separate list from MainApplication.allData, so shuffling here leaves the shared data's
     * order unchanged.
     */
    public ArrayList<Datum> statusList = new ArrayList<>();
    /**
     * The adapter constructor replaces this with the shuffled statusList itself. The filter reads
     * it as the unfiltered source.
     */
    public ArrayList<Datum> allStatuses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", i + " : " + stackTraceElements[i].toString());
        }
        setContentView(R.layout.activity_search);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        recyclerView = findViewById(R.id.Recyclerview_data);
        backButton = findViewById(R.id.back);
        searchEditText = findViewById(R.id.edit_search);
        closeButton = findViewById(R.id.close);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        statusList.clear();
        statusList.addAll(MainApplication.allData);
        Log.e("kkk", "..............All_status_category_wise........" + statusList.size());
        // to shuffle arraylist data
        Collections.shuffle(statusList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new SearchAdapter(this, statusList);
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with empty text, and the empty query gives back the
                // full list.
                searchEditText.getText().clear();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke runs the adapter's one filter, which drops a query still waiting;
                // results arrive asynchronously on the main thread.
                if (adapter != null) {
                    Log.e("kkk...", "..........categorySongAdapter........" + charSequence);
                    adapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    public class SearchAdapter extends RecyclerView.Adapter implements Filterable {

        public Context context;
        public ArrayList<Datum> items;
        /**
         * Holds this adapter so publishResults can write results back into items.
         */
        public SearchFilter filter = new SearchFilter(this);

        public SearchAdapter(Context context, ArrayList<Datum> items) {

            this.context = context;
            this.items = items;
            // After a filter, items may be a smaller list while allStatuses still holds every
            // entry.
            allStatuses = items;
            Log.e("kkk..", ".......All_data_list......." + items.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e("kkk..", ".......CategoryStatusAdapter....");
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.category_item_all, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            Log.e("kkk..", ".......onBindViewHolder.......");
            String path = items.get(position).getVideo();
            // Keeps the text after the last slash: a path ending in /love/song.mp4 gives song.mp4.
            // With no slash, lastIndexOf is -1 and the whole path is kept.
            String f_name = path.substring(path.lastIndexOf('/') + 1);
            Log.e("kkk..", ".......path......." + items.size());
            itemViewHolder.titleText.setText(f_name);
            itemViewHolder.textLayout.setVisibility(View.VISIBLE);
            // Glide loads the thumbnail asynchronously and ties the request to the activity's
            // lifecycle through this context.
            Glide.with(context).load(items.get(position).getThumb()).into(itemViewHolder.thumbnail);
            // The play button is shown for .gif and .mp4 and hidden otherwise, as a recycled
            // holder keeps its old state.
            if (items.get(position).getVideo().endsWith(".gif") || items.get(position).getVideo().endsWith(".mp4")) {
                itemViewHolder.playButton.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.playButton.setVisibility(View.GONE);
            }
            Log.e("kkk..", ".......All_data_list.get(i).getVideo()......." + items.get(position).getVideo());
            Log.e("kkk..", ".......array......." + items.get(position).getThumb());
            Log.e("kkk..", "......pos......." + position);
            // The position is an index into items as they are at bind time. After a filter, that
            // is the filtered list, not allStatuses.
            itemViewHolder.thumbnail.setOnClickListener(new VideoItemClickListener(SearchAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            Log.e("kkk..", ".......All_data_list...getcount...." + items.size());
            return items.size();
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        public class SearchFilter extends Filter {
            private final SearchAdapter adapter;

            public SearchFilter(SearchAdapter adapter) {
                super();
                this.adapter = adapter;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                ArrayList<Datum> filtered;
                if (charString.isEmpty()) {
                    // Only publishResults, on the main thread, hands the list to the adapter.
                    filtered = allStatuses;
                } else {
                    ArrayList<Datum> matches = new ArrayList<>();
                    for (Datum item : allStatuses) {
                        // Case-insensitive substring match on getTitle, not on the file name shown
                        // in the cell. For example, the query "LOVE" matches the title "True
                        // love".
                        if (item.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            matches.add(item);
                        }
                    }
                    Log.d("nnn66", "dataListArrayList" + adapter.items);
                    filtered = matches;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering. The cast holds because both
                // branches store an ArrayList<Datum>.
                adapter.items = (ArrayList<Datum>) results.values;
                // Every cell is redrawn, because the list object itself was replaced rather than
                // edited.
                adapter.notifyDataSetChanged();
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout textLayout, playButton;
            public ImageView thumbnail;
            public TextView titleText;

            public ItemViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.imageview);
                playButton = view.findViewById(R.id.play_btn);
                textLayout = view.findViewById(R.id.text);
                titleText = view.findViewById(R.id.text_video);
            }
        }
    }
}
