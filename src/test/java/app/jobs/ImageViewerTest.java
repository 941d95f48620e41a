/*
 * Robolectric tests for the image viewer activity. Each test builds it from an intent with a
 * "position" and a "list" of Datum items that point at real files on the test's external storage.
 * Before opening, the test sets MainActivity_min.mode, which decides whether a page shows download
 * or delete. It also sets MainActivity_min.downloadPath, the folder that downloads are copied
 * into. Assertions read the pager's laid-out pages, toasts, files on disk and the share chooser
 * that was started.
 */
package app.jobs;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.ImageShowActivity_all;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The image viewer's pages and its download, share and delete buttons. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    /**
     * The status folder the viewed files usually come from, and the download folder the viewer
     * copies into.
     */
    File statuses, downloads;

    @Before
    public void folders() throws Exception {
        // Cleared before each test so that share URIs resolve against this test's storage, not
        // roots cached from an earlier test.
        Sample.forgetFileProviderRoots();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        downloads = new File(Environment.getExternalStorageDirectory(), "Download/Video Status");
        // The viewer copies into this static path, so every download assertion below reads from
        // downloads.
        MainActivity_min.downloadPath = downloads.getPath();
    }

    /** Opens the viewer as the lists do, with "position" and a "list" of items for the files. */
    static ImageShowActivity_all open(int position, File... files) {
        // setup() runs the activity through create, start and resume, so the pager has laid out
        // its pages before page() is called.
        return viewer(position, files).setup().get();
    }

    /**
     * Each file becomes one Datum whose title is the file name and whose video is its absolute
     * path, kept in argument order. For example, files a.jpg and b.png with position 1 open on
     * b.png.
     */
    static ActivityController<ImageShowActivity_all> viewer(int position, File... files) {
        ArrayList<Datum> list = new ArrayList<>();
        for (File file : files) {
            Datum item = new Datum();
            item.setTitle(file.getName());
            item.setVideo(file.getAbsolutePath());
            list.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity_all.class)
                .putExtra("position", position).putExtra("list", list);
        return Robolectric.buildActivity(ImageShowActivity_all.class, intent);
    }

    /** The page the viewer shows for an item. */
    static View page(ImageShowActivity_all viewer, int position) {
        // This is null when the position is not laid out, so callers must let the pager settle
        // first, as after a recreate or a swipe.
        return viewer.pager.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void imageViewer_pages_downloadCopiesOnce_shareSendsFileProviderUri() throws Exception {
        File[] images = Sample.files(statuses, "a.jpg", "b.png");
        MainActivity_min.mode = 2;
        ImageShowActivity_all viewer = open(1, images);
        assertEquals(2, viewer.pager.getAdapter().getItemCount());
        View page = page(viewer, 1);
        assertEquals(View.GONE, page.findViewById(R.id.btn_delete).getVisibility());

        page.findViewById(R.id.btn_download).performClick();
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        // Sample.files writes each file's name as its content, so reading "b.png" proves the copy
        // came from the shown item and not from a.jpg.
        assertEquals("b.png", new String(Files.readAllBytes(new File(downloads, "b.png").toPath())));
        assertFalse(new File(downloads, "a.jpg").exists());
        page.findViewById(R.id.btn_download).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.btn_share).performClick();
        // The path's first segment is the FileProvider root, so an already downloaded item is
        // shared from its status file.
        assertEquals("/statuses/b.png", Sample.shared(viewer, "image/*").getPath());
    }

    @Test
    public void share_notYetDownloaded_copiesFirstThenSharesTheCopy() throws Exception {
        MainActivity_min.mode = 2;
        ImageShowActivity_all viewer = open(0, Sample.files(statuses, "a.jpg"));
        // Nothing is downloaded yet, so share must first copy into downloads and then share that
        // copy, as the "/downloads" root shows.
        page(viewer, 0).findViewById(R.id.btn_share).performClick();
        assertTrue(new File(downloads, "a.jpg").exists());
        assertEquals("/downloads/a.jpg", Sample.shared(viewer, "image/*").getPath());
    }

    @Test
    public void download_ofAStatusGoneMeanwhile_saysError_copiesNothing() throws Exception {
        File[] images = Sample.files(statuses, "a.jpg");
        MainActivity_min.mode = 2;
        ImageShowActivity_all viewer = open(0, images);
        // The file disappears after the viewer has listed it, so the download must fail with an
        // error toast and leave no copy behind.
        images[0].delete();
        page(viewer, 0).findViewById(R.id.btn_download).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
        assertFalse(new File(downloads, "a.jpg").exists());
    }

    @Test
    public void recreatedViewer_showsTheSamePage_andItsDownloadSavesThatItem() throws Exception {
        MainActivity_min.mode = 2;
        // recreate() destroys and rebuilds the activity from the same intent. Idling lets the
        // rebuilt pager restore page 1 before it is looked up.
        ImageShowActivity_all viewer = viewer(1, Sample.files(statuses, "a.jpg", "b.png")).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        page(viewer, 1).findViewById(R.id.btn_download).performClick();
        assertEquals("b.png", new String(Files.readAllBytes(new File(downloads, "b.png").toPath())));
        assertFalse(new File(downloads, "a.jpg").exists());
    }

    @Test
    public void delete_inMode1_asks_cancelKeeps_okDeletesAndCloses() throws Exception {
        File[] downloaded = Sample.files(downloads, "c.jpg");
        MainActivity_min.mode = 1;
        ImageShowActivity_all viewer = open(0, downloaded);
        View page = page(viewer, 0);
        assertEquals(View.GONE, page.findViewById(R.id.btn_download).getVisibility());

        page.findViewById(R.id.btn_delete).performClick();
        // Sample.answer checks the button's label first, so "Cancle" must match the dialog's
        // negative button text as it stands.
        Sample.answer("Cancle");
        assertTrue(downloaded[0].exists());
        assertFalse(viewer.isFinishing());

        page.findViewById(R.id.btn_delete).performClick();
        Sample.answer("Ok");
        assertFalse(downloaded[0].exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void afterASwipe_deleteRemovesTheShownPagesFileAndNoOther() throws Exception {
        File[] downloaded = Sample.files(downloads, "one.png", "two.jpg", "three.jpeg");
        MainActivity_min.mode = 1;
        ImageShowActivity_all viewer = open(0, downloaded);
        // The scroll is animated. Idling two seconds of main-looper time lets it finish, so page
        // 1's holder exists.
        viewer.pager.smoothScrollToPosition(1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        page(viewer, 1).findViewById(R.id.btn_delete).performClick();
        Sample.answer("Ok");
        assertFalse(downloaded[1].exists());
        // Only the swiped-to page's file may go, so deleting must follow the shown page and not
        // the opening position.
        assertTrue(downloaded[0].exists() && downloaded[2].exists());
    }
}
