/*
 * Handles interstitial ad events for the download list adapter: load results are only logged, and
 * closing the ad requests the next ad and then opens the player at the adapter's chosen position.
 */
package app.media.list;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAdListener extends AdListener {

   public final VideoDownloadFragment.DownloadAdapter adapter;
   public InterstitialAdListener(VideoDownloadFragment.DownloadAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onAdFailedToLoad(int i) {
      Log.e("ad", "........intrestial fail.....");
   }

   @Override
   public void onAdLoaded() {
      Log.e("ad", "........intrestial loaded.....");
   }

   @Override
   public void onAdClosed() {
      // The next ad is requested before the player opens, so one can be ready for the next tap.
      adapter.interstitialAd.loadAd(new AdRequest.Builder().build());
      adapter.openPlayer();
   }

   @Override
   public void onAdClicked() {}

   @Override
   public void onAdLeftApplication() {}

   @Override
   public void onAdOpened() {}
}
