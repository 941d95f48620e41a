/*
 * Completion listener for the splash screen's remote config fetch. On success it activates the
 * fetched values, sets configReady, and copies the native and interstitial ad unit ids into the
 * splash screen's static fields. It then calls InterstitialHelper.load. On failure it only shows a
 * short toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d.i.b.InterstitialHelper;

public class SplashConfigListener implements OnCompleteListener<Void> {
    public final SplashScreen splashScreen;

    public SplashConfigListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = this.splashScreen.remoteConfig;
            // Activation has to come before the getString calls, or they would return the
            // previously active values.
            remoteConfig.activateFetched();
            splashScreen.configReady = true;
            SplashScreen.nativeAdUnitId = remoteConfig.getString("GOOGLE_NATIVE");
            Log.d(">>>>_hhhh", "Ss- GOOGLE_NATIVE: " + SplashScreen.nativeAdUnitId);
            SplashScreen.interstitialAdUnitId = remoteConfig.getString("GOOGLE_INST");
            Log.d(">>>>_hhhh", "Ss- GOOGLE_INST: " + SplashScreen.interstitialAdUnitId);
            // Called only after both ids are stored.
            InterstitialHelper.load(this.splashScreen);
            return;
        }
        Toast.makeText(this.splashScreen, "Fetch Failed", Toast.LENGTH_SHORT).show();
    }
}
