/*
 * Full-screen horizontal pager over a list of items passed in the launching intent, opening at a
 * given position. onCreate reads the "position" int and the "list" parcelable array and stores the
 * list in the static images field. It then starts native ad loading when online and sets up a
 * RecyclerView pager that snaps one page at a time. ImagePagerAdapter builds one
 * MediaDisplayFragment per index and takes its page count from images, so that static must be set
 * before the adapter is attached. A page-change listener built with this activity receives the
 * swipes.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import app.listeners.ImageShowNativeAdListener;
import app.listeners.ImageShowAdListener;
import app.listeners.ImageShowPageChangeListener;
import app.media.list.MediaDisplayFragment;

import java.util.ArrayList;

public class ImageShowActivity_all extends AppCompatActivity {
    /**
     * Shared across instances: each onCreate overwrites it, and getItemCount reads it.
     */
    public static ArrayList<Datum> images;
    public FrameLayout bottomLayout;
    public FrameLayout googleBanner;
    public TextView adBannerText;
    public int startPosition;
    public ArrayList imageList;
    public ImageView backButton;
    public ImagePagerAdapter adapter;
    public RecyclerViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs frames 2 through 4 of the current call stack to the debug log.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            StackTraceElement s = stackTraceElements[i];
            Log.d(">>>>>>>.", i + " : " + s.toString());
        }
        setContentView(R.layout.activity_image_show);
        // Colouring the status bar needs API 21; older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        backButton = findViewById(R.id.ic_back);
        // Defaults to page 0 when the intent carries no position.
        startPosition = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getParcelableArrayListExtra("list");
        images = imageList;
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                ImageShowActivity_all.this.onBackPressed();
            }
        });

        googleBanner = findViewById(R.id.google_native_banner);

        adBannerText = findViewById(R.id.ad_banner_txt);

        bottomLayout = findViewById(R.id.bottom);
        boolean isOnline = false;

        // Any exception while querying connectivity leaves the device treated as offline.
        try {
            ConnectivityManager conn = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()
                    && activeNetwork.isConnected()) {
                isOnline = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        if (isOnline) {
            // The ad loader passes the loaded native ad and ad events to listeners that hold this
            // activity.
            AdLoader.Builder builder = new AdLoader.Builder(this, SplashScreen.nativeAdUnitId);


            builder.forUnifiedNativeAd(new ImageShowNativeAdListener(this));


            builder.withAdListener(new ImageShowAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        } else {
            // Offline, the whole bottom ad area is removed from layout and no ad request is made.
            bottomLayout.setVisibility(View.GONE);
        }

        pager = findViewById(R.id.viewpager);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        pager.setLayoutManager(layoutManager);
        SnapHelper pageSnapHelper = new PagerSnapHelper();
        // Clears any existing fling listener first, because attachToRecyclerView throws
        // IllegalStateException when one is already set.
        pager.setOnFlingListener(null);
        pageSnapHelper.attachToRecyclerView(pager);
        pager.setHasFixedSize(true);
        adapter = new ImagePagerAdapter(getSupportFragmentManager());
        // Stable ids let the RecyclerView keep item identity when the data set is notified of
        // changes.
        adapter.setHasStableIds(true);
        pager.setAdapter(adapter);
        // Jumps to the starting page without a scroll animation.
        pager.scrollToPosition(startPosition);
        pager.addOnPageChangedListener(new ImageShowPageChangeListener(this));
    }

    public class ImagePagerAdapter extends com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter {

        public ImagePagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            Log.e("kkk..", "......activity..");
            new MediaDisplayFragment(ImageShowActivity_all.this);
        }

        @Override
        public void onDestroyItem(int index, Fragment object) {

        }

        @Override
        public Fragment getItem(int i, Fragment.SavedState savedFragmentState) {
            Log.e("kkk..", "......getItem..");

            // Each page keeps its own index.
            MediaDisplayFragment fragment = new MediaDisplayFragment((ImageShowActivity_all) MediaDisplayFragment.activity);
            fragment.position = i;
            return fragment;
        }

        @Override
        public int getItemCount() {
            Log.e("kkk..", "......getItem.111.");
            return images.size();
        }
    }


}
