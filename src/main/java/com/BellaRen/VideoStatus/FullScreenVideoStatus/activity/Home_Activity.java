/*
 * Home screen activity that sizes a spacer from the splash screen's stored height and loads a
 * native ad when online. It also shows an interstitial and opens MainActivity_min when the start
 * button is tapped. The ad loader hands the loaded ad and ad events to two listener objects
 * constructed with this activity. When offline, the large ad container is hidden instead.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import androidx.appcompat.app.AppCompatActivity;

import d.i.b.InterstitialHelper;

import app.video.status.main.listeners.HomeAdListener;
import app.video.status.main.listeners.HomeNativeAdListener;

public class Home_Activity extends AppCompatActivity {
    public Button startButton;
    public UnifiedNativeAd nativeAd;
    public FrameLayout adPlaceholder;
    public FrameLayout bigLayout;
    public Space spacer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("hhhhhhhhhhh", "===000===");
        setContentView(R.layout.home_layout);
        bigLayout = findViewById(R.id.lytTempBig);
        spacer = findViewById(R.id.space);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        Log.e("kkk...", ".......................space....................." + spacer);
        // The spacer takes one fifth of SplashScreen.screenHeight; for example, 1920 pixels gives
        // 384. If that static is still 0, the spacer has zero height.
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = SplashScreen.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        // Any exception while querying connectivity leaves the device treated as offline.
        boolean isOnline = false;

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
            bigLayout.setVisibility(View.VISIBLE);
            // The native ad unit id comes from a static on SplashScreen.
            AdLoader.Builder builder = new AdLoader.Builder(this, SplashScreen.nativeAdUnitId);

            builder.forUnifiedNativeAd(new HomeNativeAdListener(this));

            builder.withAdListener(new HomeAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        } else {
            // GONE removes the container from layout, so it leaves no blank space.
            bigLayout.setVisibility(View.GONE);
        }
        // Called whether or not the device is online.
        InterstitialHelper.show(this);

        startButton = findViewById(R.id.startbutton);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Home_Activity.this.startActivity(new Intent(Home_Activity.this, MainActivity_min.class));
            }
        });
    }
}
