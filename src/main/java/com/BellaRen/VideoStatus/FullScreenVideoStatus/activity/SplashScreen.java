/*
 * Shows a full-screen splash with the app name, starts a Remote Config fetch whose result goes to
 * SplashConfigListener, and initializes the Audience Network SDK. Five seconds later it calls
 * proceedToHome. That method either requests both storage permissions with request code 100 or,
 * once both are granted, opens Home_Activity and closes the splash. A denial either finishes the
 * splash or shows a dialog that sends the user to the app's settings page. In that case the static
 * pendingSettingsReturn flag makes onResume check again when the user returns. Other screens read
 * the static screenHeight and ad unit id fields.
 */
package com.BellaRen.VideoStatus.FullScreenVideoStatus.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Onliads;
import com.facebook.ads.AudienceNetworkAds;

import app.listeners.SplashConfigListener;

import androidx.core.app.ActivityCompat;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashScreen extends AppCompatActivity {
    /**
     * Fetched in onCreate with a zero minimum fetch interval; its completion is handled by
     * SplashConfigListener.
     */
    public FirebaseRemoteConfig remoteConfig;
    public TextView titleText;
    public Dialog progressDialog;
    public boolean configReady;
    /**
     * Both permissions must be granted before Home_Activity opens; hasPermissions checks this
     * array.
     */
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read by VideoViewActivity_play and exitactivity when they build their native AdLoader.
     */
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Display height in pixels, set in onCreate; exitactivity sizes its spacer from it, so it
     * stays 0 until a splash has been created in this process.
     */
    public static int screenHeight;
    /**
     * Set to 1 just before the settings page opens; onResume resets it to 0 and checks permissions
     * once per trip to settings. Because it is static, it is not tied to one activity instance.
     */
    public static int pendingSettingsReturn;
    public static boolean ratingDialogShown;
    /**
     * Runs the delayed proceedToHome; onDestroy clears its queue so that callback cannot fire once
     * the splash is gone.
     */
    public Handler handler;

    public SplashScreen() {
        handler = new Handler();
    }

    /**
     * Returns false as soon as one permission is not granted, else true. Below API 23 (M), or with
     * a null array, it returns true without checking, because runtime permissions do not exist
     * there; an empty array also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Debug logging of three stack frames; it does not affect the flow.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>>>." , "" + i + " : " + stackTraceElements[i].toString());
        }
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        //Firebase Remote Config Initialization//
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero interval makes every fetch go to the server instead of reusing cached values.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(config);
        // Passing the activity scopes the listener to it, so the Tasks API drops it when the
        // activity stops.
        remoteConfig.fetch().addOnCompleteListener(this, new SplashConfigListener(SplashScreen.this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        titleText = findViewById(R.id.text);
        titleText.setText(getResources().getString(R.string.app_name));
        Log.d(">>>>_hhhh", "oncreat -SplashScreen.this, fb_inter  : " + Onliads.fb_inter);

        AudienceNetworkAds.initialize(this);

        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);

        // Waits 5000 ms so the splash stays visible before the permission check; proceedToHome
        // runs after that even if the config fetch has not finished, unless the splash was left.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                proceedToHome();
            }
        }, 5000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code used by both requestPermissions calls.
        if (requestCode == 100) {
            Log.e("kkk..", "...iArr.length..........." + grantResults.length);
            // Index 0 is WRITE and index 1 is READ, matching the order of the requested array;
            // both must be granted to continue.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Log.e("kkk..", ".....iArr[0].............." + grantResults[0]);
                Log.e("kkk..", ".....iArr[1]........111......" + grantResults[1]);
                Log.e("kkk..", ".....onRequestPermissionsResult..............");
                proceedToHome();
            } else {
                // This returns true when the user denied without choosing never to be asked again;
                // the splash then just closes. When it returns false, a new request would be
                // refused at once, so the dialog points to the settings page instead.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (showRationale) {
                    finish();
                } else {
                    Log.e("kkk..", ".....onRequestPermissionsResult........else......");
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
                    alertDialog.setTitle("Permission");
                    alertDialog.setMessage("We need access to Videos on your device. Go to Setting to Enable the Permission.");
                    alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Set before leaving so onResume knows the user is coming back from
                            // settings.
                            SplashScreen.pendingSettingsReturn = 1;
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri uri = Uri.fromParts("package", SplashScreen.this.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    alertDialog.setCancelable(false);
                    AlertDialog dialog = alertDialog.create();
                    dialog.show();
                    // The dialog's buttons exist only after show(), so their text sizes can only
                    // be set here.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
            return;
        }

    }// end of Permission

    @Override
    public void onDestroy() {
        // Drops the pending five-second callback; otherwise proceedToHome could start
        // Home_Activity after this screen was destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on the first start; the flag stops the permission flow from starting
        // there as well as from the delayed callback.
        if (pendingSettingsReturn == 1) {
            pendingSettingsReturn = 0;
            if (!hasPermissions(SplashScreen.this, storagePermissions)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
            } else {
                proceedToHome();
            }
        }

    }

    /**
     * Reached from three places: the delayed callback, a granted permission result and onResume
     * after settings. finish() removes the splash from the back stack, so Back from Home_Activity
     * does not return here.
     */
    public final void proceedToHome() {
        Log.e("kkk...", "...........hasPermissions(this, strArr)................." + !hasPermissions(this, storagePermissions));
        if (!hasPermissions(this, storagePermissions)) {
            Log.e("kkk...", "...........StartActivity......111...........");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        } else {
            Log.e("kkk...", "...........StartActivity......222...........");
            Intent intent = new Intent(this, Home_Activity.class);
            startActivity(intent);
            finish();
        }
    }
}
