/*
 * Robolectric tests for MainActivity_min's three-page pager and how its tab strip, drawer items,
 * search icon, share and rate intents and back-to-exit flow behave. Each test gets a fresh
 * activity, built after the static InterstitialHelper.interstitialAd is set to null. The helpers
 * read each tab's custom view, meaning its label colour and the resource id its icon drawable was
 * created from. They also pop the next activity the screen started.
 */
package app.jobs;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SearchActivity;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.exitactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import d.i.b.InterstitialHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The main screen MainActivity_min. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity_min main;

    @Before
    public void launch() {
        // Reset before building, so every test starts from a null interstitial whatever an earlier
        // test left in the static.
        InterstitialHelper.interstitialAd = null;
        main = Robolectric.buildActivity(MainActivity_min.class).setup().get();
        // Runs the work that setup() posted to the main looper, so tabs and pager are in their
        // first state before asserting.
        idleMainLooper();
    }

    TextView label(int i) {
        // This assumes every tab has a custom view with R.id.textView. A tab without one would
        // throw here.
        return main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.textView);
    }

    int icon(int i) {
        ImageView view = main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.imgView_tab);
        // Compares icons by the drawable resource id the shadow recorded, because drawable objects
        // cannot be compared to R.drawable ids directly.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    String startedClass() {
        // Each call consumes one started intent, so a test that reads twice gets two successive
        // launches.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreen_threePagesOnHome_tabSelectionRestyles_searchOpensSearch() {
        assertEquals(3, main.viewPager.getAdapter().getCount());
        // Home is the middle page, index 1 of 3, and the screen opens on it.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals("Status Home Download", label(0).getText() + " " + label(1).getText() + " " + label(2).getText());
        assertEquals(R.drawable.home_icon, icon(1));
        assertEquals(View.VISIBLE, main.searchIcon.getVisibility());

        int pink = main.getResources().getColor(R.color.pink);
        int white = main.getResources().getColor(R.color.white);
        // Selecting a tab moves the pager, turns that label pink and the others white, and swaps
        // its icon to the selected variant.
        main.tabLayout.getTabAt(2).select();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(pink, label(2).getCurrentTextColor());
        assertEquals(white, label(1).getCurrentTextColor());
        assertEquals(R.drawable.download_select, icon(2));
        // The search icon shows only on the home page, as these assertions check after each
        // switch.
        assertEquals(View.GONE, main.searchIcon.getVisibility());

        main.tabLayout.getTabAt(1).select();
        assertEquals(white, label(2).getCurrentTextColor());
        assertEquals(R.drawable.download_white, icon(2));
        assertEquals(View.VISIBLE, main.searchIcon.getVisibility());
        main.findViewById(R.id.ic_search).performClick();
        assertEquals(SearchActivity.class.getName(), startedClass());
    }

    @Test
    public void mainScreen_drawerItemsSwitchPages_shareOpensChooser() {
        // Drawer items map to pages: wp_status goes to 0, my_download to 2 and home_main to 1.
        main.findViewById(R.id.wp_status).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.wp_icon_select, icon(0));
        assertEquals(View.GONE, main.searchIcon.getVisibility());
        main.findViewById(R.id.my_download).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        main.findViewById(R.id.home_main).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.searchIcon.getVisibility());

        main.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must carry the store "details?id=" link for this app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
    }

    @Test
    public void mainScreen_rateOpensMarket_elseWebStorePage() {
        String id = main.getPackageName();
        main.findViewById(R.id.rate_app).performClick();
        // Activity checking is still off here, so the market intent is started unresolved and
        // recorded as is.
        assertEquals("market://details?id=" + id, shadowOf(main).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=" + id;
        // Only the web URL gets a resolver. With checking on, the market intent cannot resolve, so
        // the second tap must fall back to the web store page.
        shadowOf(main.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.rate_app).performClick();
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void mainScreen_backOpensExit_handler111FinishesIt() {
        main.onBackPressed();
        // Back starts the exit screen but leaves this activity running until the handler is told
        // to finish it.
        assertEquals(exitactivity.class.getName(), startedClass());
        assertFalse(main.isFinishing());
        // The handler is static and its messages run on the main looper, hence the idle before
        // each check. What 1 leaves the activity open and 111 finishes it.
        MainActivity_min.handler.sendEmptyMessage(1);
        idleMainLooper();
        assertFalse(main.isFinishing());
        MainActivity_min.handler.sendEmptyMessage(111);
        idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
