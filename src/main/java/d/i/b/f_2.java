package d.i.b;

import android.app.Activity;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's own interstitial helper, left by the shrinker under a library package: B loads the ad
 * once the splash has its ad unit ids, C shows it when it has loaded and then loads the next, so
 * each screen that calls C can show one.
 */
public class f_2 {
    public static InterstitialAd interstitialAd;

    public static void B(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(SplashScreen.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void C(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            B(activity);
        }
    }
}
