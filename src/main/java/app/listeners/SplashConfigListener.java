package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import e.c.c.r.a;
import e.c.c.r.d_2;
import e.c.c.r.n.e_2;
import e.c.c.r.n.f_2;

/**
 * Runs when the remote config fetch finishes; on success it activates the new values and reads the
 * ad unit IDs.
 */
public class SplashConfigListener implements OnCompleteListener<Void> {
    public final SplashScreen splashScreen;

    public SplashConfigListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // On failure only a toast appears; configReady stays unchanged and no ad IDs are read.
        if (task.n()) {
            d_2 remoteConfig = this.splashScreen.remoteConfig;
            // Activate the fetched config when it differs from the active one
            f_2 fetched = remoteConfig.c.c();
            if (fetched != null) {
                f_2 activated = remoteConfig.d.c();
                // Activation happens only when nothing is active yet or the fetched values differ,
                // which skips redundant writes.
                if ((activated == null || !fetched.c.equals(activated.c))) {
                    e_2 activatedCache = remoteConfig.d;
                    // The activated cache is locked while its value is replaced, so concurrent
                    // readers never see a half-written entry.
                    synchronized (activatedCache) {
                        activatedCache.c = e.c.b.c.b.a.c0(fetched);
                    }
                    activatedCache.e(fetched, false).e(remoteConfig.b, new a(remoteConfig));
                }
            }
            SplashScreen splashScreen = this.splashScreen;
            // Set before the ad IDs are read; code checking this flag can see it true while the
            // IDs are still unset.
            splashScreen.configReady = true;
            splashScreen.nativeAdUnitId = splashScreen.remoteConfig.a("GOOGLE_NATIVE");
            Log.d(">>>>_hhhh", "Ss- GOOGLE_NATIVE: " + SplashScreen.nativeAdUnitId);
            this.splashScreen.interstitialAdUnitId = this.splashScreen.remoteConfig.a("GOOGLE_INST");
            Log.d(">>>>_hhhh", "Ss- GOOGLE_INST: " + SplashScreen.interstitialAdUnitId);
            // Runs only after both ad unit IDs are stored.
            d.i.b.f_2.B(this.splashScreen);
            return;
        }
        Toast.makeText(this.splashScreen, "Fetch Failed", Toast.LENGTH_SHORT).show();
    }
}
