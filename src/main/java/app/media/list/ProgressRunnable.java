package app.media.list;

import android.util.Log;

/**
 * Fills the progress bar in steps of 5, 100 ms apart, and after 20 steps, about two seconds, shows
 * the loaded ad.
 */
public class ProgressRunnable implements Runnable {
   public final VideoDownloadFragment.DownloadAdapter adapter;
   public ProgressRunnable(VideoDownloadFragment.DownloadAdapter adapter) {
      this.adapter = adapter;
   }

   public void run() {
      while (adapter.progress < 100) {
         // The count is written off the main thread; each posted task reads the value taken
         // when it was posted.
         adapter.progress += 5;
         final int progress = adapter.progress;
         Log.e("kkk...", ".............progress_num...... ::: " + adapter.progress);
         // Update the progress bar on the UI thread and show the ad once it is full
         adapter.handler.post(new Runnable() {
            public void run() {
               adapter.progressBar.setProgress(progress);
               // Only the task that sees exactly 100 dismisses the dialog and shows the ad.
               if (progress == 100) {
                  Log.e("kkk...", "...................progress_num......" + progress);
                  adapter.loadingDialog.dismiss();
                  adapter.interstitialAd.show();
               }
            }
         });
         try {
            // Sleep for 100 milliseconds to show the progress slowly.
            Thread.sleep(100);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
   }
}
