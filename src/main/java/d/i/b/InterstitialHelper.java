package d.i.b;

import android.app.Activity;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's interstitial helper: load requests the ad once the splash has its ad unit ids, show
 * shows it when it has loaded and then loads the next, so each screen that calls show can show one.
 */
public class InterstitialHelper {
    public static InterstitialAd interstitialAd;

    public static void load(Activity activity) {
        // Each load creates a new ad object, and the one already shown is dropped.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(SplashScreen.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void show(Activity activity) {
        // While the ad is null or still loading this does nothing, and the caller carries on
        // without an ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The next ad starts loading right after this one is shown, ready for the next screen
            // that calls show.
            load(activity);
        }
    }
}
