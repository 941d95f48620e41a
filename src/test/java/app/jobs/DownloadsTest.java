/*
 * Exercises the two tabs of the Download page through the main screen. The downloadPage helper
 * launches MainActivity_min, writes the named files into its download folder, taps my_download,
 * and returns the third pager fragment. The grid and menu helpers reach a tab's grid and a tile's
 * popup menu. The tests check which extensions each tab lists, newest-first order, what a tap or
 * menu item opens, sharing, single and bulk delete, the empty text, and the interstitial path
 * before the player.
 */
package app.jobs;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.list.DownloadFragment;
import app.media.list.DownloadTabsFragment;
import app.media.list.VideoDownloadFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Video and Image tabs of the main screen's Download page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * These fields are set by downloadPage and read later by the tests, so each test calls it
     * first.
     */
    ActivityController<MainActivity_min> controller;
    MainActivity_min main;
    File folder;

    @Before
    public void noAd() throws Exception {
        // Runs before each test, so the interstitial unit id and the static mode set by one test
        // do not carry into the next.
        Sample.forgetFileProviderRoots();
        SplashScreen.interstitialAdUnitId = "";
        MainActivity_min.mode = 0;
    }

    /** Launches the main screen (it makes the folder), adds the files, opens the Download page. */
    DownloadTabsFragment downloadPage(String... names) throws Exception {
        controller = Robolectric.buildActivity(MainActivity_min.class).setup();
        main = controller.get();
        folder = new File(MainActivity_min.downloadPath);
        Sample.files(folder, names);
        main.findViewById(R.id.my_download).performClick();
        // Advancing the looper by one second lets delayed work from the click run before the pager
        // position is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Index 2 is the Download page, the same index as the fragment returned below.
        assertEquals(2, main.viewPager.getCurrentItem());
        return (DownloadTabsFragment) main.pagerAdapter.fragments.get(2);
    }

    static RecyclerView grid(Fragment tab) {
        return tab.getView().findViewById(R.id.recyclerview);
    }

    /** Opens a tile's menu (R.id.img_more) and taps the popup's item with this id. */
    static void menu(RecyclerView grid, int row, int itemId) {
        Sample.tap(grid, row, R.id.img_more);
        // This takes the application's latest popup, so it must be the one the tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Items are matched by menu id rather than position. An id that is not found fails the
        // test instead of tapping the wrong item.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // Idling after the click makes sure the chosen action has run before the caller
                // asserts.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    @Test
    public void downloadedVideos_gifAndMp4NewestFirst_tapPlaysInMode2() throws Exception {
        // Only .mp4 and .gif files count as videos here. The expected d, b, a is newest first.
        DownloadTabsFragment page = downloadPage("a.mp4", "b.gif", "c.jpg", "d.mp4", "e.txt");
        RecyclerView grid = grid(Sample.shown(page, VideoDownloadFragment.class));
        List<String> expected = Arrays.asList("d.mp4", "b.gif", "a.mp4");
        assertEquals(expected, Sample.titles(grid));
        Sample.tap(grid, 1, R.id.imageview);
        // Position 1 is the tapped row, and the expected list is what the player must receive.
        Sample.opened(main, VideoViewActivity_play.class, 1, expected);
        // Video taps leave mode at 2, whereas image taps leave it at 1.
        assertEquals(2, MainActivity_min.mode);
    }

    @Test
    public void tapWithLoadedInterstitial_showsProgressThenAdThenPlayer() throws Exception {
        // A unit id set before launch lets the tab's adapter load the interstitial that the
        // assertion below requires.
        SplashScreen.interstitialAdUnitId = "interstitial-unit";
        VideoDownloadFragment videos = Sample.shown(downloadPage("a.mp4", "b.mp4", "c.mp4"), VideoDownloadFragment.class);
        ShadowLooper.idleMainLooper();
        assertTrue(videos.adapter.interstitialAd.isLoaded());

        Sample.tap(grid(videos), 0, R.id.imageview);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Right after the tap only the progress dialog is showing; the player has not started yet.
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The player starts only after the progress completes. By then the dialog is closed and
        // its bar reads 100.
        Sample.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.circularProgressbar)).getProgress());
        Sample.opened(main, VideoViewActivity_play.class, 0, Arrays.asList("c.mp4", "b.mp4", "a.mp4"));
    }

    @Test
    public void listBuiltOffline_tapWhenOnline_opensThePlayer() throws Exception {
        // The current network info is saved so it can be restored once the list has been built
        // offline.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        RecyclerView grid = grid(Sample.shown(downloadPage("a.mp4"), VideoDownloadFragment.class));
        assertEquals(Arrays.asList("a.mp4"), Sample.titles(grid));
        // Connectivity comes back only after the list exists, and the tap must still open the
        // player.
        shadowOf(network).setActiveNetworkInfo(online);
        Sample.tap(grid, 0, R.id.imageview);
        Sample.opened(main, VideoViewActivity_play.class, 0, Arrays.asList("a.mp4"));
    }

    @Test
    public void videoMenu_playShareDelete_andDeleteAll() throws Exception {
        // x.jpg is an image, so the video tab lists c.gif, b.mp4 and a.mp4, and x.jpg survives
        // Delete all.
        VideoDownloadFragment videos = Sample.shown(downloadPage("a.mp4", "b.mp4", "c.gif", "x.jpg"), VideoDownloadFragment.class);
        RecyclerView grid = grid(videos);
        menu(grid, 1, R.id.play);
        Sample.opened(main, VideoViewActivity_play.class, 1, Arrays.asList("c.gif", "b.mp4", "a.mp4"));
        menu(grid, 0, R.id.share);
        // Row 0 is c.gif. It is shared as video/mp4 like the mp4 files, and its URI path is
        // /downloads/c.gif.
        assertEquals("/downloads/c.gif", Sample.shared(main, "video/mp4").getPath());

        menu(grid, 0, R.id.delete);
        // Deleting asks for confirmation. Answering Ok removes the file from disk and drops its
        // row from the grid.
        Sample.answer("Ok");
        assertFalse(new File(folder, "c.gif").exists());
        assertEquals(Arrays.asList("b.mp4", "a.mp4"), Sample.titles(grid));

        videos.getView().findViewById(R.id.delete_all).performClick();
        Sample.answer("Ok");
        // Delete all removes only this tab's files, so the image stays in the folder.
        assertEquals(Arrays.asList("x.jpg"), Arrays.asList(folder.list()));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void downloadedImages_jpgPngJpegMpegNewestFirst_tapOpensViewerInMode1() throws Exception {
        // The image tab takes jpg, png, jpeg and also mpeg. gif and mp4 go to the video tab, and
        // txt goes to neither.
        DownloadTabsFragment page = downloadPage("a.jpg", "b.mp4", "c.png", "d.gif", "e.jpeg", "f.mpeg", "g.txt");
        RecyclerView grid = grid(Sample.shown(page, DownloadFragment.class));
        List<String> expected = Arrays.asList("f.mpeg", "e.jpeg", "c.png", "a.jpg");
        assertEquals(expected, Sample.titles(grid));
        Sample.tap(grid, 2, R.id.imageview);
        // Row 2 of f, e, c, a is c.png.
        Sample.opened(main, ImageShowActivity_all.class, 2, expected);
        assertEquals(1, MainActivity_min.mode);
    }

    @Test
    public void imageMenu_viewShareDelete_andDeleteAll() throws Exception {
        // v.mp4 belongs to the video tab, so it is the only file left after the image tab's Delete
        // all.
        DownloadFragment images = Sample.shown(downloadPage("a.jpg", "b.png", "c.jpeg", "v.mp4"), DownloadFragment.class);
        RecyclerView grid = grid(images);
        menu(grid, 0, R.id.view);
        Sample.opened(main, ImageShowActivity_all.class, 0, Arrays.asList("c.jpeg", "b.png", "a.jpg"));
        assertEquals(1, MainActivity_min.mode);
        menu(grid, 1, R.id.share);
        assertEquals("/downloads/b.png", Sample.shared(main, "image/*").getPath());

        menu(grid, 0, R.id.delete);
        Sample.answer("Ok");
        assertFalse(new File(folder, "c.jpeg").exists());
        assertEquals(Arrays.asList("b.png", "a.jpg"), Sample.titles(grid));

        images.getView().findViewById(R.id.delete_all).performClick();
        Sample.answer("Ok");
        assertEquals(Arrays.asList("v.mp4"), Arrays.asList(folder.list()));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /** Empty folder: the empty text in both tabs; files that come meanwhile show on return, without it. */
    @Test
    public void bothTabs_emptyTextWhileNone_hiddenOnceFilesCome() throws Exception {
        // Passing no names leaves the folder empty when both tabs first load.
        DownloadTabsFragment page = downloadPage();
        List<Class<? extends Fragment>> tabs = Arrays.asList(VideoDownloadFragment.class, DownloadFragment.class);
        for (Class<? extends Fragment> tab : tabs) {
            assertEquals(View.VISIBLE, Sample.emptyText(page, tab));
        }
        Sample.files(folder, "v.mp4", "i.jpg");
        // Pausing and resuming makes both tabs list the folder again.
        controller.pause().resume();
        for (Class<? extends Fragment> tab : tabs) {
            assertEquals(View.GONE, Sample.emptyText(page, tab));
        }
    }

    /** Newest first holds for two files too, whichever order the folder lists them in. */
    @Test
    public void bothTabs_twoFiles_newestFirst() throws Exception {
        DownloadTabsFragment page = downloadPage("v.mp4", "w.gif", "i.jpg", "j.png");
        List<String> videos = new ArrayList<>(), images = new ArrayList<>();
        // Timestamps start at a fixed value and rise by one minute per file in listFiles order, so
        // each later file is newer. Adding each name at index 0 builds the expected newest-first
        // list for its tab.
        long time = 1_600_000_000_000L;
        for (File file : folder.listFiles()) {
            file.setLastModified(time += 60_000);
            (file.getName().matches(".*\\.(mp4|gif)") ? videos : images).add(0, file.getName());
        }
        // Resuming reloads both tabs after the timestamps change.
        controller.pause().resume();
        assertEquals(Arrays.asList(videos, images), Arrays.asList(
                Sample.titles(grid(Sample.shown(page, VideoDownloadFragment.class))),
                Sample.titles(grid(Sample.shown(page, DownloadFragment.class)))));
    }
}
