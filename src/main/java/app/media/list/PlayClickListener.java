/*
 * Handles a thumbnail tap: it stores the bound position on the adapter, where openPlayer reads it,
 * then runs the ad-then-player flow.
 */
package app.media.list;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
  public final VideoDownloadFragment.DownloadAdapter adapter;
  public final int position;
 
  public PlayClickListener(VideoDownloadFragment.DownloadAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
 
  public void onClick(View v) {

    adapter.position = position;
    adapter.showAdThenOpen();
  }
 
}
