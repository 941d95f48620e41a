/*
 * Robolectric tests that open MainActivity_min, reach its Status page through the drawer and check
 * the Video and Image tabs against files put in the WhatsApp status folder on external storage. A
 * file belongs to the Video tab by .mp4 or .gif and to the Image tab by .jpg, .png, .jpeg or
 * .mpeg; other names show in neither. Each test checks the order of titles, the empty text and, on
 * a tap, which viewer opens with which position and list, plus the static MainActivity_min.mode
 * that the tap sets. The last test checks that the tabs read the folder again on resume.
 */
package app.jobs;

import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.list.PhotoStatusFragment;
import app.media.list.StatusTabsFragment;
import app.media.list.VideoStatusFragment;

import static org.junit.Assert.assertEquals;

/** The Video and Image tabs of the main screen's Status page. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    /**
     * Split by the tests below: a, c and i are videos, b, d, f and g images, e.txt and h.mp3 in
     * neither; each expected list runs opposite to the array order.
     */
    static final String[] MIXED = {"a.mp4", "b.jpg", "c.gif", "d.png", "e.txt", "f.jpeg", "g.mpeg", "h.mp3", "i.mp4"};

    static File statusFolder() {
        // Files are written here and the tabs are expected to list them, so this path must match
        // the folder the app reads.
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /** Launches the main screen and goes to its Status page with the drawer's Status item. */
    static StatusTabsFragment statusPage(ActivityController<MainActivity_min> main) {
        // setup() runs the full launch; the click goes to the drawer's Status item, and the 1 s
        // idle lets any delayed page switch run before the pager is checked.
        main.setup().get().findViewById(R.id.wp_status).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, main.get().viewPager.getCurrentItem());
        // Page 0 of the pager adapter's fragment list is the Status page.
        return (StatusTabsFragment) main.get().pagerAdapter.fragments.get(0);
    }

    static RecyclerView grid(StatusTabsFragment page, Class<? extends Fragment> type) {
        return Sample.shown(page, type).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void statusVideos_gifAndMp4NewestFirst_tapOpensPlayerInMode3() throws Exception {
        Sample.files(statusFolder(), MIXED);
        // Reset so the assertion after the tap proves the tap set mode.
        MainActivity_min.mode = 0;
        StatusTabsFragment page = statusPage(Robolectric.buildActivity(MainActivity_min.class));
        RecyclerView grid = grid(page, VideoStatusFragment.class);
        List<String> expected = Arrays.asList("i.mp4", "c.gif", "a.mp4");
        assertEquals(expected, Sample.titles(grid));
        assertEquals(View.GONE, Sample.emptyText(page, VideoStatusFragment.class));

        // Position 1 is c.gif; the player must get position 1 and the full expected list.
        Sample.tap(grid, 1, R.id.imageview);
        Sample.opened(page.getActivity(), VideoViewActivity_play.class, 1, expected);
        assertEquals(3, MainActivity_min.mode);
    }

    @Test
    public void statusImages_jpgPngJpegMpegNewestFirst_tapOpensImageViewerInMode2() throws Exception {
        Sample.files(statusFolder(), MIXED);
        MainActivity_min.mode = 0;
        StatusTabsFragment page = statusPage(Robolectric.buildActivity(MainActivity_min.class));
        RecyclerView grid = grid(page, PhotoStatusFragment.class);
        List<String> expected = Arrays.asList("g.mpeg", "f.jpeg", "d.png", "b.jpg");
        assertEquals(expected, Sample.titles(grid));

        // Position 2 is d.png in the image order.
        Sample.tap(grid, 2, R.id.imageview);
        Sample.opened(page.getActivity(), ImageShowActivity_all.class, 2, expected);
        assertEquals(2, MainActivity_min.mode);
    }

    /** No folder: empty text in both tabs. Two videos that come meanwhile show on return, newest first, without it. */
    @Test
    public void statusTabs_emptyTextWhileNone_reloadOnResume() throws Exception {
        ActivityController<MainActivity_min> main = Robolectric.buildActivity(MainActivity_min.class);
        StatusTabsFragment page = statusPage(main);
        for (Class<? extends Fragment> type : Arrays.asList(VideoStatusFragment.class, PhotoStatusFragment.class)) {
            assertEquals(0, grid(page, type).getAdapter().getItemCount());
            assertEquals(View.VISIBLE, Sample.emptyText(page, type));
        }
        Sample.files(statusFolder(), "x.mp4", "y.mp4");
        // listFiles gives no fixed order, so the times go to the listed entries, 60 s apart, and
        // the expected order is worked out from them: listed[1] first.
        File[] listed = statusFolder().listFiles(); // the first listed made the older, whatever the order
        listed[0].setLastModified(1_600_000_000_000L);
        listed[1].setLastModified(1_600_000_060_000L);
        // The pause and resume is the only trigger here for the tabs to read the folder again.
        main.pause().resume();
        assertEquals(Arrays.asList(listed[1].getName(), listed[0].getName()),
                Sample.titles(grid(page, VideoStatusFragment.class)));
        assertEquals(View.GONE, Sample.emptyText(page, VideoStatusFragment.class));
        // A single .png must then hide the Image tab's empty text after the next resume.
        Sample.files(statusFolder(), "z.png");
        main.pause().resume();
        assertEquals(View.GONE, Sample.emptyText(page, PhotoStatusFragment.class));
    }
}
