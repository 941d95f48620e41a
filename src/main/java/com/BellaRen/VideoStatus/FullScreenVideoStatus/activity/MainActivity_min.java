/*
 * Sets up the main screen: a toolbar with a side drawer, a three-page ViewPager tied to a
 * TabLayout with custom tab views, and a bottom-sheet exit dialog that requests a native ad when a
 * network is up. onCreate does all the wiring in one pass, in this order: content view, toolbar
 * and drawer toggle, the download folder and the static downloadPath, pager and tabs, drawer item
 * clicks, the exit dialog, and last the static handler. Tab position indexes tabTitles,
 * tabIconsSelected and tabIconsUnselected in parallel with the adapter's fragment order (status,
 * home, download). All four must keep the same length and order.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import d.i.b.InterstitialHelper;

import app.listeners.MainActivityAdListener;
import app.listeners.MainActivityHandlerCallback;
import app.listeners.MainActivityNativeAdListener;
import app.media.list.CategoryTabsFragment;
import app.media.list.DownloadTabsFragment;
import app.media.list.StatusTabsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity_min extends AppCompatActivity {

    public static int mode;
    public MainPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public LinearLayout homeLayout, downloadLayout, statusLayout, rateAppLayout, shareAppLayout;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public ImageView searchIcon;
    //Exit Native Ad
    public FrameLayout adLayout;
    public UnifiedNativeAd nativeAd;
    public Space spaceView;
    public FrameLayout adPlaceholder;
    public BottomSheetDialog exitDialog;
    /**
     * Icons for the selected state, indexed by tab position (0 status, 1 home, 2 download). Home
     * uses the same drawable in both arrays, so only its ring background marks it as selected.
     */
    public int[] tabIconsSelected = {
            R.drawable.wp_icon_select,
            R.drawable.home_icon,
            R.drawable.download_select
    };
    /**
     * Title resources per tab position, written into each custom tab view. The tabs show these
     * rather than the adapter's page titles.
     */
    public int[] tabTitles = {
            R.string.status,
            R.string.home,
            R.string.download
    };

    public int[] tabIconsUnselected = {
            R.drawable.whatsapp_white,
            R.drawable.home_icon,
            R.drawable.download_white
    };
    /**
     * Set in onCreate to the app-named folder under the external Downloads directory. It is
     * static, so other classes can read it without a reference to this activity, and it is null
     * until onCreate runs.
     */
    public static String downloadPath;

    @Override
    public void onBackPressed() {
        // Back opens exitactivity on top instead of finishing this screen.
        startActivity(new Intent(this, exitactivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>.", i + " : " + stackTraceElements[i].toString());
        }
        InterstitialHelper.show(this);
        setContentView(R.layout.activity_main_open);

        // setStatusBarColor exists only from API 21, hence the version check. The flag lets the
        // window draw the bar background so the color takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));

        }
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        homeLayout = findViewById(R.id.home_main);
        statusLayout = findViewById(R.id.wp_status);
        downloadLayout = findViewById(R.id.my_download);
        rateAppLayout = findViewById(R.id.rate_app);
        shareAppLayout = findViewById(R.id.share_app);
        searchIcon = findViewById(R.id.ic_search);

        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawerlayout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Custom navigation icon instead of the drawer indicator
        actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.nav_button);
        // With the drawer indicator off, the toggle shows nav_button and no longer opens the
        // drawer itself. That is why the toolbar gets its own navigation listener below.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        //Make destination dir
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name));
        // mkdirs creates any missing parent folders and returns false when the folder already
        // exists, so a repeat launch does no harm.
        file.mkdirs();
        Log.e("kkk...", "..........file..........." + file);
        // Same path as the folder above, kept as a string. For example, a storage root of
        // /storage/emulated/0 gives /storage/emulated/0/Download/ followed by the app name.
        downloadPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + getResources().getString(R.string.app_name));
        Log.e("kkk...", "..........Download_path..........." + downloadPath);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.LEFT must match the drawer's layout gravity, or openDrawer throws
                // because it finds no drawer.
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // The adapter's instance initializer fills its fragments before setAdapter, so getCount is
        // already 3 when setupWithViewPager builds the tabs.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(MainActivity_min.this.pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Starts on page 1, the home page in the middle. With three pages, an offscreen limit of 3
        // keeps every page's fragment alive while swiping.
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(3);
        // Replaces each tab's content with tab_layout. Position 1 gets the selected icon and ring
        // by hand to match setCurrentItem(1), because the listener below is attached afterwards
        // and is not called for that first selection.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //noinspection ConstantConditions
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_layout, null);

            TextView textView = linearLayout.findViewById(R.id.textView);
            ImageView imageView = linearLayout.findViewById(R.id.imgView_tab);
            LinearLayout img_back = linearLayout.findViewById(R.id.img_back);
            textView.setText(getResources().getString(tabTitles[i]));
            imageView.setImageResource(tabIconsUnselected[i]);

            if (i == 1) {
                img_back.setBackground(getResources().getDrawable(R.drawable.ring_btn));
                imageView.setImageResource(tabIconsSelected[i]);
            }
            // getTabAt cannot return null here, since i stays below getTabCount.
            tabLayout.getTabAt(i).setCustomView(linearLayout);
        }

        // The super calls keep tab taps moving the pager to the tapped page. The overrides only
        // restyle the custom views.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // This is the tab_layout view set in the loop above, so the same child ids
                // resolve.
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.textView);
                ImageView imageView = view.findViewById(R.id.imgView_tab);
                LinearLayout img_back = view.findViewById(R.id.img_back);
                textView.setTextColor(getResources().getColor(R.color.pink));
                imageView.setImageResource(tabIconsSelected[tab.getPosition()]);
                if (tab.getPosition() == 1) {
                    img_back.setBackground(getResources().getDrawable(R.drawable.ring_btn));
                    searchIcon.setVisibility(View.VISIBLE);
                }
                // The search icon hides when status (0) or download (2) is selected; selecting
                // home (1) shows it.
                if (tab.getPosition() == 2 || tab.getPosition() == 0) {
                    searchIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.textView);
                ImageView imageView = view.findViewById(R.id.imgView_tab);
                LinearLayout img_back = view.findViewById(R.id.img_back);
                // Reverses the selected styling: white text, the unselected icon and, for home,
                // the white ring.
                textView.setTextColor(getResources().getColor(R.color.white));
                imageView.setImageResource(tabIconsUnselected[tab.getPosition()]);
                if (tab.getPosition() == 1) {
                    img_back.setBackground(getResources().getDrawable(R.drawable.ring_btn_white));
                    searchIcon.setVisibility(View.VISIBLE);
                }
                if (tab.getPosition() == 2 || tab.getPosition() == 0) {
                    searchIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        });


        //Side menu tabs click
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Drawer items move the pager by index (home 1, status 0, download 2). The page
                // change then selects the matching tab, which runs the tab listener.
                viewPager.setCurrentItem(1);
            }
        });
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                viewPager.setCurrentItem(0);
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                viewPager.setCurrentItem(2);
            }
        });

        rateAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // The package name is the store listing id. The market scheme needs a store app;
                // if none can handle it, ActivityNotFoundException falls through to the web
                // listing.
                String url = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
                }
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The body is share_app_msg, a blank line, the listing link for this package, then
                // a trailing blank line.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_msg) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                // createChooser asks the user to pick a target app each time instead of using a
                // saved default.
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity_min.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // custom dialog
        exitDialog = new BottomSheetDialog(MainActivity_min.this);
        Log.e("kkk...", "......dialog........." + exitDialog);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view_dialog = getLayoutInflater().inflate(R.layout.exit_dialog_layout_show, null);
        exitDialog.setContentView(view_dialog);
        Button btn_exit = view_dialog.findViewById(R.id.btn_exit);
        Button btn_cancel = view_dialog.findViewById(R.id.cancel);
        adLayout = view_dialog.findViewById(R.id.lytTempBig);
        spaceView = view_dialog.findViewById(R.id.space);
        adPlaceholder = view_dialog.findViewById(R.id.fl_adplaceholder);
        Log.e("kkk...", ".......................space....................." + spaceView);
        ViewGroup.LayoutParams params = spaceView.getLayoutParams();
        // Space height is a fifth of SplashScreen.screenHeight; for example, 1920 gives 384.
        // Integer division drops any remainder, and a zero screenHeight gives zero height.
        params.height = SplashScreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params);
        // Stays false if the connectivity lookup throws, so any failure there hides the ad frame.
        boolean isOnline = false;
        // Internet status
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network counts only when one is active, available and connected.
            // getActiveNetworkInfo returns null when no network is active.
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isOnline = true;
            } else {
                isOnline = false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        // Show Ad
        if (isOnline) {
            adLayout.setVisibility(View.VISIBLE);
            // Loading is asynchronous. Both listeners receive this activity, and the load result
            // arrives through them later.
            AdLoader.Builder builder = new AdLoader.Builder(this, SplashScreen.nativeAdUnitId);
            builder.forUnifiedNativeAd(new MainActivityNativeAdListener(MainActivity_min.this));
            AdLoader adLoader = builder.withAdListener(new MainActivityAdListener(MainActivity_min.this)).build();
            // Load the Native ads.
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adLayout.setVisibility(View.GONE);
        }
        exitDialog.setCancelable(true);
        // The dialog is dismissed before finish() so its window is gone before the activity is
        // destroyed. Cancel only dismisses.
        btn_exit.setOnClickListener(view -> {
            exitDialog.dismiss();
            finish();
        });
        btn_cancel.setOnClickListener(view -> {
            exitDialog.dismiss();
        });
        // Assigned last, so the handler only exists once the views above are wired. Built on the
        // main thread, it uses the main looper, and each new onCreate replaces the previous
        // instance.
        handler = new Handler(new MainActivityHandlerCallback(MainActivity_min.this));
    }

    /**
     * Inner adapter whose fragment and title lists are parallel. The instance initializer below
     * fills them after super(fm) and before the constructor body runs.
     */
    public class MainPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();


        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position instead of creating a new one. The
            // state adapter calls this when it holds no fragment for that position.
            return fragments.get(position);
        }


        {
            // This order sets the page indices used across the activity: 0 status, 1 home with an
            // empty title, 2 download.
            fragments.add(new StatusTabsFragment());
            titles.add("Status");
            fragments.add(new CategoryTabsFragment());
            titles.add("");
            fragments.add(new DownloadTabsFragment());
            titles.add("Download");
        }
    }

    /**
     * Shared static handler, null until the first onCreate finishes.
     */
    public static Handler handler;

}
