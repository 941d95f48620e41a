package app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.SampleResponse;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.stubs.CatalogueServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the sample catalogue of stubs/ served on 127.0.0.1, read through the app's own
 * models, and waiting on the main looper; files on the test's external storage and what the
 * screens show of them.
 */
final class Sample {
    static HttpServer serve(int port) throws IOException {
        return CatalogueServer.start(port, new File("stubs/catalogue"));
    }

    static ArrayList<Datum> items(HttpServer server) throws IOException {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/api/videos");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            // Read through the app's own Gson model, so the tests see items as the app parses
            // them.
            return new Gson().fromJson(in, SampleResponse.class).getData();
        }
    }

    /** Items from JSON objects such as {"Category":"A","Title":"a.mp4","Video":"/x/a.mp4"}. */
    static ArrayList<Datum> items(String... objects) {
        // Wraps the objects in the {"data":[...]} envelope that SampleResponse expects.
        String json = "{\"data\":[" + String.join(",", objects) + "]}";
        return new Gson().fromJson(json, SampleResponse.class).getData();
    }

    /** Fills MainApplication's lists as a finished catalogue load does. */
    static void load(ArrayList<Datum> items) {
        ((MainApplication) RuntimeEnvironment.getApplication()).buildCategoryList(items);
    }

    /** Runs the main looper until the condition holds (other threads may be working), or fails. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 50 ms, about 15 seconds; each round runs the main looper so results
        // posted from worker threads arrive.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked again after the loop, so a condition met on the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Makes the files in dir, each holding its name and each a minute newer than the one before. */
    static File[] files(File dir, String... names) throws IOException {
        dir.mkdirs();
        File[] made = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            made[i] = new File(dir, names[i]);
            // Each file's content is its own name, so a copy can be traced back to its source.
            Files.write(made[i].toPath(), names[i].getBytes(StandardCharsets.UTF_8));
            // Times one minute apart, e.g. the third file 120000 ms after the first, give any sort
            // by date a fixed order.
            made[i].setLastModified(1_600_000_000_000L + 60_000L * i);
        }
        return made;
    }

    /** The fragment of this type that parent's pager shows (its adapter's list may hold others). */
    static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            // With several matches, the first in the fragment manager's list that has a view wins.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The visibility of the empty text (R.id.datanotfound) of the fragment of this type that parent shows. */
    static int emptyText(Fragment parent, Class<? extends Fragment> type) {
        return shown(parent, type).getView().findViewById(R.id.datanotfound).getVisibility();
    }

    /** The titles a grid's tiles show (R.id.text_video), in order, once it is laid out. */
    static List<String> titles(RecyclerView grid) {
        // One second of looper time lets the grid lay out its rows.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Every row must be laid out; a row off screen has no view holder and this fails.
            TextView text = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_video);
            titles.add(text.getText().toString());
        }
        return titles;
    }

    /** Taps the view with this id in a grid's tile. */
    static void tap(RecyclerView grid, int row, int id) {
        grid.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    /** Checks that from started this activity at position with a "list" of these titles. */
    static void opened(Activity from, Class<?> activity, int position, List<String> titles) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // -1 shows up when no "position" extra was sent.
        assertEquals(position, intent.getIntExtra("position", -1));
        List<String> listed = new ArrayList<>();
        for (Datum item : intent.<Datum>getParcelableArrayListExtra("list")) {
            listed.add(item.getTitle());
        }
        assertEquals(titles, listed);
    }

    /** The stream of the share chooser that from started; checks the type and authority. */
    static Uri shared(Activity from, String type) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and type are compared in one assertion so that a failure shows both.
        assertEquals(Intent.ACTION_SEND + " " + type, send.getAction() + " " + send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + from.getPackageName() + ".fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        return uri;
    }

    /** Taps the latest dialog's button: "Ok" (positive) or "Cancle" (negative). */
    static void answer(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Any label other than "Ok" taps the negative button.
        TextView button = dialog.getButton(label.equals("Ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
        // Checking the label confirms that the latest dialog is the one the test expects.
        assertEquals(label, button.getText().toString());
        button.performClick();
        // Lets the work posted by the click run before the caller checks its results.
        ShadowLooper.idleMainLooper();
    }

    /** Empties FileProvider's static cache of roots: each test has its own external storage. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // FileProvider keeps its roots in the private static field sCache; clearing it makes the
        // next URI use this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
