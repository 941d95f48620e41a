/*
 * Exit screen with a large native ad area, an interstitial shown through InterstitialHelper, and
 * cancel and exit buttons wired to ExitCancelClickListener and ExitAppClickListener. The native ad
 * loads only when online, with results going to ExitNativeAdListener and ExitAdListener; offline,
 * the big ad area is hidden. A spacer's height comes from SplashScreen.screenHeight. A Dialog with
 * the same layout is also built and kept in exitDialog.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.app.AppCompatActivity;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import d.i.b.InterstitialHelper;

import app.video.status.main.listeners.ExitNativeAdListener;
import app.listeners.ExitCancelClickListener;
import app.listeners.ExitAppClickListener;
import app.listeners.ExitAdListener;

public class exitactivity extends AppCompatActivity {

    public Dialog exitDialog;
    public FrameLayout bigAdLayout;
    public Space spacer;
    public FrameLayout adPlaceholder;
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("hhhhhhhhhhh", "===000===");
        setContentView(R.layout.exit_dialog_layout_show);
        bigAdLayout = findViewById(R.id.lytTempBig);
        spacer = findViewById(R.id.space);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        Log.e("kkk...", ".......................space....................." + spacer);
        // For example, a 1920-pixel screen gives 1920 / 5 = 384 pixels, using integer division.
        // screenHeight is 0 unless SplashScreen's onCreate ran in this process, which gives a
        // zero-height spacer.
        ViewGroup.LayoutParams params = spacer.getLayoutParams();

        // Sets the height to a fifth of the screen height and the width to match the parent
        params.height = SplashScreen.screenHeight / 5;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        boolean isOnline = isOnline();
        if (isOnline) {
            // Made visible explicitly so the area shows even if the layout starts it hidden.
            bigAdLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(this, SplashScreen.nativeAdUnitId);
            builder.forUnifiedNativeAd(new ExitNativeAdListener(exitactivity.this));
            builder.withAdListener(new ExitAdListener(exitactivity.this)).build().loadAd(new AdRequest.Builder().build());
        }
        else {
            bigAdLayout.setVisibility(View.GONE);
        }

        // Called whether or not the device is online.
        InterstitialHelper.show(this);

        // The transparent window background leaves only the inflated layout visible.
        exitDialog = new Dialog(this, R.style.AppTheme);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        LayoutInflater layoutInflater = getLayoutInflater();
        View inflatView = layoutInflater.inflate(R.layout.exit_dialog_layout_show,    null);
        exitDialog.setContentView(inflatView);

        // findViewById here searches the activity's own content view, so these buttons are the
        // ones from setContentView, not the dialog's inflated copy.
        Button canceldialog = findViewById(R.id.cancel);
        canceldialog.setOnClickListener(new ExitCancelClickListener(exitactivity.this));

        Button exitapp_Button = findViewById(R.id.btn_exit);
        exitapp_Button.setOnClickListener(new ExitAppClickListener(exitactivity.this));
    }

    /**
     * Same connectivity check as VideoViewActivity_play: true only for an active, available and
     * connected network, and false on any exception.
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
}
