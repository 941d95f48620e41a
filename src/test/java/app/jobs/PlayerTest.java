package app.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.media.list.PlayerEventListener;
import app.media.list.VideoPlayFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen player, its download, share and delete. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * A new server per test on port 0, so the system picks a free port; item URLs and the 404 test
     * use server.getAddress().getPort().
     */
    HttpServer server;
    ArrayList<Datum> online;
    File downloads;

    @Before
    public void serve() throws Exception {
        Sample.forgetFileProviderRoots();
        server = Sample.serve(0);
        online = Sample.items(server);
        downloads = new File(Environment.getExternalStorageDirectory(), "Download/Video Status");
        // Downloads land in this folder, named by item title, which is what the file assertions
        // rebuild.
        MainActivity_min.downloadPath = downloads.getAbsolutePath();
        MainActivity_min.mode = 1;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static VideoViewActivity_play open(ArrayList<Datum> list, int position) {
        // The intent has no component; buildActivity supplies it. The list goes in as a parcelable
        // ArrayList under "list".
        Intent intent = new Intent().putExtra("position", position).putParcelableArrayListExtra("list", list);
        ActivityController<VideoViewActivity_play> controller =
                Robolectric.buildActivity(VideoViewActivity_play.class, intent).setup();
        return controller.get();
    }

    static VideoPlayFragment shown(VideoViewActivity_play activity) {
        // The first fragment is taken as the shown page. The swipe test depends on this reporting
        // the new item after the pager settles.
        return (VideoPlayFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void player_showsTheTappedItem_playsIt_tapTogglesPause_hintOnce_banner() {
        VideoViewActivity_play activity = open(online, 2);
        VideoPlayFragment page = shown(activity);
        assertEquals(online.get(2).getTitle(), page.titleView.getText().toString());
        assertEquals(Player.STATE_READY, page.player.getPlaybackState());
        assertEquals(View.INVISIBLE, page.loadingIndicator.getVisibility());
        // A separate listener on the same page drives the page's views, so states can be injected
        // without real buffering or playback ending.
        PlayerEventListener events = new PlayerEventListener(page);
        events.onPlayerStateChanged(true, Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, page.loadingIndicator.getVisibility());
        // After ENDED the play button shows, while the player's own playWhenReady stays true: the
        // listener changes only views.
        events.onPlayerStateChanged(false, Player.STATE_ENDED);
        assertEquals(View.VISIBLE, page.playButton.getVisibility());
        assertTrue(page.player.getPlayWhenReady());
        assertEquals(page.player, page.playerView.getPlayer());

        // A tap on the container toggles playWhenReady and the play button together: paused shows
        // it, playing hides it (GONE).
        page.playerContainer.performClick();
        assertFalse(page.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, page.playButton.getVisibility());
        page.playerContainer.performClick();
        assertTrue(page.player.getPlayWhenReady());
        assertEquals(View.GONE, page.playButton.getVisibility());

        assertTrue(activity.slideUpAnimation.hasStarted());
        TextView headline = activity.googleBannerLayout.findViewById(R.id.appinstall_headline1);
        assertEquals("Stand-in ad", headline.getText().toString());
        // A second player opened at position 0 has not started the slide-up animation.
        assertFalse(open(online, 0).slideUpAnimation.hasStarted());
    }

    @Test
    public void download_fetchesOverHttpIntoTheDownloadFolder_thenSaysAlreadyDownloaded() throws Exception {
        VideoPlayFragment page = shown(open(online, 0));
        page.downloadButton.performClick();
        // The progress dialog must be showing while the HTTP fetch runs and must be dismissed once
        // the success toast appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        File saved = new File(downloads, "Cat Jump.mp4");
        // Polls up to 300 times with 50 ms sleeps, about 15 s, idling the main looper so the
        // download's toast gets posted.
        Sample.await(() -> "Download Sucessfully..".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertTrue(saved.exists());
        // The saved bytes must equal the stub file the server serves for the Funny category, so
        // the fetch copied the whole body.
        assertEquals(new String(Files.readAllBytes(new File("stubs/catalogue/Funny/Cat Jump.mp4").toPath())),
                new String(Files.readAllBytes(saved.toPath())));
        assertEquals(R.drawable.download_ale, shadowOf(page.downloadIcon.getDrawable()).getCreatedFromResId());

        // A new player on the same item must show the downloaded icon at once and refuse to fetch
        // again.
        VideoPlayFragment again = shown(open(online, 0));
        assertEquals(R.drawable.download_ale, shadowOf(again.downloadIcon.getDrawable()).getCreatedFromResId());
        again.downloadButton.performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    /** Swipes the pager to a page and lets it settle. */
    static void swipe(VideoViewActivity_play activity, int position) {
        activity.viewPager.smoothScrollToPosition(position);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void swipe_pausesThePageSwipedAway_andAfterSwipingBackDownloadSavesTheShownItem() throws Exception {
        VideoViewActivity_play activity = open(online, 1);
        SimpleExoPlayer first = shown(activity).player;
        swipe(activity, 2);
        // Swiping away pauses the earlier page's player rather than leaving two playing.
        assertFalse(first.getPlayWhenReady());
        assertEquals(online.get(2).getTitle(), shown(activity).titleView.getText().toString());
        swipe(activity, 1);
        shown(activity).downloadButton.performClick();
        Sample.await(() -> "Download Sucessfully..".equals(ShadowToast.getTextOfLatestToast()));
        Datum item = online.get(1);
        // Rebuilds the served file's path from category folder and title, matching the layout
        // under stubs/catalogue.
        File source = new File("stubs/catalogue/" + item.getCategory(), item.getTitle());
        assertEquals(new String(Files.readAllBytes(source.toPath())),
                new String(Files.readAllBytes(new File(downloads, item.getTitle()).toPath())));
        // Exactly one file in the folder proves only the shown item was saved after swiping back.
        assertEquals(1, downloads.list().length);
    }

    @Test
    public void download_httpErrorToastsIt_andModeThreeCopiesTheLocalFile() throws Exception {
        // The URL names a file the server does not have, so the request gets HTTP 404 and its
        // status line ends up in the toast.
        ArrayList<Datum> missing = Sample.items("{\"Title\":\"gone.mp4\",\"Video\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/files/Funny/gone.mp4\"}");
        shown(open(missing, 0)).downloadButton.performClick();
        Sample.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download error"));
        assertEquals("Download error: Server returned HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        // getSavedPaths lists what was passed to the media scanner; no null entry means the failed
        // download scanned no empty path.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(null));

        File status = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/s1.mp4");
        // Only the folder is created, so the first tap in mode 3 finds no status file to copy.
        status.getParentFile().mkdirs();
        Datum local = new Datum();
        local.setTitle("s1.mp4");
        local.setVideo(status.getAbsolutePath());
        ArrayList<Datum> statuses = new ArrayList<>();
        statuses.add(local);
        // In mode 3 download copies the local path instead of fetching; after the file is written,
        // the second tap copies its content.
        MainActivity_min.mode = 3;
        VideoPlayFragment page = shown(open(statuses, 0));
        page.downloadButton.performClick(); // the status file is gone
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        assertFalse(new File(downloads, "s1.mp4").exists());
        Files.write(status.toPath(), "status".getBytes());
        page.downloadButton.performClick();
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("status", new String(Files.readAllBytes(new File(downloads, "s1.mp4").toPath())));
    }

    @Test
    public void recreatedPlayer_showsAndPlaysTheSameItem_andARebuiltPageViewKeepsThePlayer() {
        Intent intent = new Intent().putExtra("position", 1).putParcelableArrayListExtra("list", online);
        VideoViewActivity_play activity = Robolectric.buildActivity(VideoViewActivity_play.class, intent)
                .setup().recreate().get();
        ShadowLooper.idleMainLooper();
        VideoPlayFragment page = shown(activity);
        assertEquals(online.get(1).getTitle(), page.titleView.getText().toString());
        assertEquals(Player.STATE_READY, page.player.getPlaybackState());

        // The page is made visible again after recreate; playback must resume and the player must
        // be re-attached to the rebuilt view.
        page.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
        assertTrue(page.player.getPlayWhenReady());
        assertEquals(page.player, page.playerView.getPlayer());
    }

    @Test
    public void share_downloadsFirstThenOffersTheFile_deleteAsksAndClosesThePlayer() throws Exception {
        VideoViewActivity_play activity = open(online, 1);
        shown(activity).shareButton.performClick();
        // Sharing first downloads the item in the background, so the test waits until an activity
        // start has been recorded.
        Sample.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        File saved = new File(downloads, online.get(1).getTitle());
        assertTrue(saved.exists());

        // In mode 2, the player shows a downloaded file with download hidden and delete available.
        MainActivity_min.mode = 2;
        Datum downloaded = new Datum();
        downloaded.setTitle(saved.getName());
        downloaded.setVideo(saved.getAbsolutePath());
        ArrayList<Datum> list = new ArrayList<>();
        list.add(downloaded);
        VideoViewActivity_play player = open(list, 0);
        VideoPlayFragment page = shown(player);
        assertEquals(View.GONE, page.downloadButton.getVisibility());
        page.deleteButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the delete. Idling runs the click's work, which removes the
        // file, finishes the player and toasts.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(saved.exists());
        assertTrue(player.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
