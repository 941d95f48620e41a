/*
 * Checks that the catalogue request MainApplication makes at startup fills its static lists. Class
 * setup clears those lists, then serves a sample catalogue on the port taken from the
 * catalogue.base.url system property. The single test polls until four category names appear, then
 * checks the data.
 */
package app.jobs;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The catalogue load that MainApplication starts when it is online. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueLoadTest {
    static HttpServer server;

    @BeforeClass
    public static void serveAtTheSetting() throws Exception {
        // Clearing categoryNames first makes the await below wait for a fresh load rather than
        // pass on values left by another test.
        MainApplication.categoryNames = null;
        MainApplication.allData = new ArrayList<>();
        server = Sample.serve(URI.create(System.getProperty("catalogue.base.url")).getPort());
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void catalogueLoad_atStart_fillsDataAndCategories() throws Exception {
        Sample.await(() -> MainApplication.categoryNames != null && MainApplication.categoryNames.size() == 4);
        assertEquals(7, MainApplication.allData.size());
        assertEquals("Cat Jump.mp4", MainApplication.allData.get(0).getTitle());
        assertEquals(Arrays.asList("All", "Funny", "Love", "Sad"), MainApplication.categoryNames);
        assertEquals("Love", MainApplication.categoryModels.get(2).getcat_category());
    }
}
