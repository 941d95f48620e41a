/*
 * Drives the whole app once under Robolectric against a local HTTP server and prints, for each
 * screen, its title and one detail: the splash's text, Home's start button, the main screen's
 * tabs, the category tabs and the titles in the first category grid. Each screen is built from the
 * intent the previous one started, after idling its looper so posted starts have run. The
 * catalogue server starts before the run and stops after it, on the port named by the
 * catalogue.base.url property. Nothing is asserted; the printed lines are the result.
 */
package app.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.Home_Activity;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.media.list.CategoryTabsFragment;

import java.io.File;
import java.net.URI;
import java.time.Duration;

import app.stubs.CatalogueServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (Surefire's default names leave it out of `mvn test`): Robolectric plays
 * the phone and this class the user. It serves stubs/catalogue, launches SplashScreen, taps Allow,
 * follows Home's Start and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    static HttpServer server;

    @BeforeClass
    public static void serveCatalogue() throws Exception {
        // URI.getPort gives -1 when the URL has no explicit port, which InetSocketAddress rejects,
        // so the property must carry one.
        int port = URI.create(System.getProperty("catalogue.base.url")).getPort();
        server = CatalogueServer.start(port, new File("stubs/catalogue"));
    }

    @AfterClass
    public static void stop() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        print(splash, "text: " + ((TextView) splash.findViewById(R.id.text)).getText());
        // Five seconds of main looper time lets the splash's delayed permission request run.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The permissions are granted before the callback, so the splash sees them both in the
        // results (0 is granted) and in any check it makes.
        splash.onRequestPermissionsResult(100, storage, new int[]{0, 0});

        Activity home = Robolectric.buildActivity(Home_Activity.class, next(splash)).setup().get();
        print(home, "button: " + ((TextView) home.findViewById(R.id.startbutton)).getText());
        home.findViewById(R.id.startbutton).performClick();
        Intent toMain = next(home);

        // Polls up to 100 times at 100 ms, about 10 s, for categoryNames to become non-null; if it
        // never does, the run goes on to the main screen anyway.
        for (int i = 0; i < 100 && MainApplication.categoryNames == null; i++) {
            Thread.sleep(100);
        }
        MainActivity_min main = Robolectric.buildActivity(MainActivity_min.class, toMain).setup().get();
        // Runs what the main screen posted during setup, so tabs and grids are filled before they
        // are read.
        shadowOf(main.getMainLooper()).idle();
        print(main, "tabs: " + tabs(main.tabLayout));
        // Index 1 of the pager's fragments is the category page.
        CategoryTabsFragment categories = (CategoryTabsFragment) main.pagerAdapter.fragments.get(1);
        print(main, "category tabs: " + tabs(categories.tabLayout));
        RecyclerView grid = categories.viewPager.findViewById(R.id.Recyclerview_data);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.text_video);
            // A child without a text_video view is counted as an ad row, "[ad]".
            titles.append(title == null ? "[ad]" : title.getText()).append("; ");
        }
        print(main, "first grid (" + categories.tabLayout.getTabAt(0).getText() + "): " + titles);
    }

    /**
     * Idling first lets startActivity calls that were posted run, so the intent is there to take.
     */
    static Intent next(Activity activity) {
        shadowOf(activity.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Uses a tab's custom view text when it has one, otherwise its plain text, joined with ", "
     * and no trailing separator, e.g. "A, B, C".
     */
    static String tabs(TabLayout tabLayout) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View custom = tabLayout.getTabAt(i).getCustomView();
            CharSequence text = custom == null ? tabLayout.getTabAt(i).getText()
                    : ((TextView) custom.findViewById(R.id.textView)).getText();
            names.append(text).append(i + 1 < tabLayout.getTabCount() ? ", " : "");
        }
        return names.toString();
    }

    static void print(Activity activity, String shows) {
        // Gives lines such as "[Home_Activity] title: ... | button: ...".
        System.out.println("[" + activity.getClass().getSimpleName() + "] title: " + activity.getTitle() + " | " + shows);
    }
}
