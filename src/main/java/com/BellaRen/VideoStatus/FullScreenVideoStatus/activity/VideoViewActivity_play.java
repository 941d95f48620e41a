/*
 * Plays a vertical, page-snapping list of videos with one VideoPlayFragment per page. The list
 * ("list", a parcelable ArrayList of Datum) and the start index ("position") come from the
 * starting intent. They are stored in static fields alongside the pager so the adapter and the
 * listener classes can reach them. When online, a native ad is loaded and handled by
 * VideoViewNativeAdListener and VideoViewAdListener; offline, the bottom ad area is hidden. On the
 * first launch only, a slide-up hint animation plays, tracked by "remind_up" in the "MyPrefs"
 * preferences.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import androidx.recyclerview.widget.PagerSnapHelper;

import app.listeners.VideoViewNativeAdListener;
import app.listeners.VideoViewAdListener;
import app.listeners.VideoViewScrollListener;
import app.listeners.VideoViewPageChangeListener;
import app.media.list.VideoPlayFragment;

import java.util.ArrayList;

public class VideoViewActivity_play extends AppCompatActivity {

    /**
     * Static so the listener classes can reach the pager without holding this activity.
     */
    public static RecyclerViewPager viewPager;
    public FrameLayout googleBannerLayout, bottomLayout;
    public TextView adBannerText;
    public int scrolledPage;
    public Animation slideUpAnimation;
    public RelativeLayout animLayout;
    public ImageView backButton;
    public String sharedPrefsName = "MyPrefs";
    /**
     * Raw list from the intent; videoList below refers to the same object, typed as Datum.
     */
    public ArrayList videoData;
    /**
     * getItemCount calls size() on this list, so the starting intent has to carry "list".
     */
    public static ArrayList<Datum> videoList;
    /**
     * Start page from the intent, 0 if absent; getItem logs it, while page positions come from the
     * adapter.
     */
    public static int currentPosition;
    public VideoPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", "" + i + " : " + stackTraceElements[i].toString());
        }
        setContentView(R.layout.activity_video_view_vd);
        // setStatusBarColor exists only from Lollipop. The status bar color applies only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        backButton = findViewById(R.id.ic_back);
        animLayout = findViewById(R.id.rel_anim);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        googleBannerLayout = findViewById(R.id.google_native_banner);
        adBannerText = findViewById(R.id.ad_banner_txt);
        bottomLayout = findViewById(R.id.bottom);
        boolean isOnline = isOnline();
        // Loads a native ad only when online; the two listener classes receive the ad or the
        // failure.
        if (isOnline) {
            AdLoader.Builder builder = new AdLoader.Builder(this, SplashScreen.nativeAdUnitId);
            builder.forUnifiedNativeAd(new VideoViewNativeAdListener(VideoViewActivity_play.this));
            builder.withAdListener(new VideoViewAdListener(VideoViewActivity_play.this)).build().loadAd(new AdRequest.Builder().build());
        }
        else {
            // Offline, the ad strip is removed from the layout instead of staying empty.
            bottomLayout.setVisibility(View.GONE);
        }
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        viewPager = findViewById(R.id.rv_viewpager);
        currentPosition = getIntent().getIntExtra("position", 0);
        videoData = getIntent().getParcelableArrayListExtra("list");
        videoList = videoData;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        viewPager.setLayoutManager(linearLayoutManager);
        SnapHelper pagerSnapHelper = new PagerSnapHelper();
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing one is cleared first.
        viewPager.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(viewPager);
        viewPager.setHasFixedSize(true);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        adapter.setHasStableIds(true);
        viewPager.setAdapter(adapter);
        viewPager.setOnScrollListener(new VideoViewScrollListener(VideoViewActivity_play.this));
        viewPager.addOnPageChangedListener(new VideoViewPageChangeListener(VideoViewActivity_play.this));
        // Jumps to the start index without a scroll animation.
        viewPager.scrollToPosition(currentPosition);
        SharedPreferences prefs = getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        // A missing key defaults to true, meaning first launch. The flag is written as false
        // before the animation starts, so the hint never repeats even if the screen closes during
        // the animation; commit() writes synchronously.
        boolean firstTime = prefs.getBoolean("remind_up", true);
        if (firstTime) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("remind_up", false);
            editor.commit();
            animLayout.startAnimation(slideUpAnimation);
            slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.e("kkk...", "..................onAnimationEnd................");
                    animLayout.clearAnimation();
                    animLayout.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            Log.e("kkk....", "...................second.time...................");
            animLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when an active network exists, is available and is connected. Any
     * exception is logged and gives false.
     */
    private boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) (getApplicationContext()).getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Pager adapter from the recyclerviewpager library that supplies one fragment per video in
     * videoList.
     */
    public class VideoPagerAdapter extends com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
            Log.e("kkk..", "......activity..");
            // The created fragment is discarded, so only its constructor's side effects matter
            // here.
            new VideoPlayFragment(VideoViewActivity_play.this);
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            Log.e("kkk..", "....................pos................" + currentPosition);
            // Each page gets a new fragment that keeps its own page index.
            VideoPlayFragment videoPlayFragment = new VideoPlayFragment((VideoViewActivity_play) VideoPlayFragment.activity);
            Log.e("kkk..", "......newInstance..");
            videoPlayFragment.position = position;

            return videoPlayFragment;
        }

        @Override
        public int getItemCount() {
            Log.e("kkk..", "...................getItemCount................");
            return videoList.size();
        }

        @Override
        public void onDestroyItem(int position, Fragment object) {

        }
    }


}
