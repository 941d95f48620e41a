package app.jobs;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.SampleResponse;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.stubs.CatalogueServer;

/**
 * Test helpers: the sample catalogue of stubs/ served on 127.0.0.1, read through the app's own
 * models, and waiting on the main looper.
 */
final class Sample {
    static HttpServer serve(int port) throws IOException {
        return CatalogueServer.start(port, new File("stubs/catalogue"));
    }

    static ArrayList<Datum> items(HttpServer server) throws IOException {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/api/videos");
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, SampleResponse.class).getData();
        }
    }

    /** Items from JSON objects such as {"Category":"A","Title":"a.mp4","Video":"/x/a.mp4"}. */
    static ArrayList<Datum> items(String... objects) {
        String json = "{\"data\":[" + String.join(",", objects) + "]}";
        return new Gson().fromJson(json, SampleResponse.class).getData();
    }

    /** Fills MainApplication's lists as a finished catalogue load does. */
    static void load(ArrayList<Datum> items) {
        ((MainApplication) RuntimeEnvironment.getApplication()).buildCategoryList(items);
    }

    /** Runs the main looper until the condition holds (other threads may be working), or fails. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
