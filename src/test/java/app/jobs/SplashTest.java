/*
 * Robolectric tests that drive SplashScreen through its lifecycle, the main looper's clock and
 * direct permission callbacks, then check what it started, whether it finished, which dialog or
 * toast appeared and what it left in shared static fields. The ad unit ids and
 * pendingSettingsReturn on SplashScreen and the interstitial on InterstitialHelper are static, so
 * each test starts from reset values and the ids are put back afterwards. Nothing the splash posts
 * or delays runs until a test idles the main looper. The last test follows the interstitial from
 * the splash's load to Home_Activity and then MainActivity_min, each of which must show it.
 */
package app.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.Home_Activity;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.Tasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listeners.SplashConfigListener;
import d.i.b.InterstitialHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The splash (remote config, storage permission) and the interstitial helper. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Tests expect the splash to ask for these two in the order WRITE, READ, under request code
     * 100.
     */
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Values of the static ad unit ids before each test, written back in restoreAdIds because
     * several tests overwrite them.
     */
    String nativeId, interstitialId;

    @Before
    public void saveAdIds() {
        nativeId = SplashScreen.nativeAdUnitId;
        interstitialId = SplashScreen.interstitialAdUnitId;
        // The settings round trip test sets this to 1; it is cleared so a value from an earlier
        // test cannot change how a resume behaves.
        SplashScreen.pendingSettingsReturn = 0;
        // Cleared so a test sees only an interstitial loaded during itself; the first check of the
        // last test depends on this.
        InterstitialHelper.interstitialAd = null;
    }

    @After
    public void restoreAdIds() {
        SplashScreen.nativeAdUnitId = nativeId;
        SplashScreen.interstitialAdUnitId = interstitialId;
        InterstitialHelper.interstitialAd = null;
    }

    /**
     * Grants both storage permissions on the shadow application, so permission checks the splash
     * makes from then on report them as granted.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so this consumes the Home start; when
     * nothing was started it gives null and this line throws.
     */
    static void assertOpenedHomeAndFinished(SplashScreen splash) {
        assertEquals(Home_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The splash after its 5 s wait, storage denied, the system prompt taken off. */
    static ActivityController<SplashScreen> waitedSplash() {
        // setup() runs create, start and resume; 5 s of looper time then lets the delayed
        // permission request run.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        idleMainLooper(5, TimeUnit.SECONDS);
        // Discards the intent recorded for the permission prompt, so a later
        // getNextStartedActivity sees only what the splash starts afterwards.
        shadowOf(splash.get()).getNextStartedActivity();
        return splash;
    }

    @Test
    public void splash_configSuccess_setsBothAdIdsAndLoadsInterstitial() {
        // Seeded with a value the config cannot produce, so the assertions below prove the success
        // path overwrote both.
        SplashScreen.nativeAdUnitId = "old";
        SplashScreen.interstitialAdUnitId = "old";
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Runs what is due on the main looper, including the config's completion and the
        // interstitial load, which the ad posts there.
        idleMainLooper();
        assertEquals("stand-in-console/native-unit", SplashScreen.nativeAdUnitId);
        assertEquals("stand-in-console/interstitial-unit", SplashScreen.interstitialAdUnitId);
        assertTrue(InterstitialHelper.interstitialAd.isLoaded());
    }

    @Test
    public void splash_leftWithinItsWait_neitherAsksNorOpensHome() {
        // Granted up front so that, had the wait run out, the splash would have gone to Home; the
        // null below then shows that leaving stopped it.
        grantStorage();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        idleMainLooper(2, TimeUnit.SECONDS);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Moves the clock past the end of the original 5 s wait (2 s plus 5 s).
        idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splash_configFailure_toastsFetchFailed_andKeepsAdIds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Lets the splash's own config finish first, so its success cannot overwrite the values
        // set just after.
        idleMainLooper();
        SplashScreen.nativeAdUnitId = "kept";
        InterstitialHelper.interstitialAd = null;
        // Calls the listener directly with an already failed Task, reproducing a failed fetch
        // without the network.
        new SplashConfigListener(splash).onComplete(Tasks.forException(new Exception("offline")));
        assertEquals("Fetch Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("kept", SplashScreen.nativeAdUnitId);
        assertNull(InterstitialHelper.interstitialAd);
    }

    @Test
    public void splash_after5s_requestsStorage_grantedOpensHomeAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // No request at 4 s but one at 5 s: the wait is longer than 4 s and at most 5 s.
        idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{WRITE, READ}, request.requestedPermissions);
        shadowOf(splash).getNextStartedActivity(); // the system prompt

        grantStorage();
        // 0 is PERMISSION_GRANTED; the permissions are also granted for real first, in case the
        // splash checks them again rather than reading the array.
        splash.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{0, 0});
        assertOpenedHomeAndFinished(splash);
    }

    @Test
    public void splash_deniedWhileRationaleCanShow_finishes() {
        SplashScreen splash = waitedSplash().get();
        // With the rationale allowed for READ, the denial counts as one the user may reconsider,
        // so the splash only finishes: no Home, no dialog.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        splash.onRequestPermissionsResult(100, new String[]{WRITE, READ}, new int[]{-1, -1});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splash_deniedForGood_settingsDialog_thenBackFromSettingsChecksAgain() {
        ActivityController<SplashScreen> controller = waitedSplash();
        SplashScreen splash = controller.get();
        // WRITE granted, READ denied (-1 is PERMISSION_DENIED) and no rationale set, which the
        // splash treats as denied for good: it stays open and shows its settings dialog.
        splash.onRequestPermissionsResult(100, new String[]{WRITE, READ}, new int[]{0, -1});
        assertFalse(splash.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The positive button must open this app's details page in system settings and set the
        // pending return flag to 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertEquals(1, SplashScreen.pendingSettingsReturn);

        grantStorage();
        // A pause and resume stands for coming back from settings; with storage now granted, the
        // resume must go on to Home.
        controller.pause().resume();
        assertOpenedHomeAndFinished(splash);
    }

    @Test
    public void interstitialHelper_afterTheSplash_HomeAndThenMainEachShowOne() {
        // buildActivity without setup only constructs the activity; with nothing loaded, show must
        // leave the helper's ad null.
        InterstitialHelper.show(Robolectric.buildActivity(SplashScreen.class).get()); // nothing loaded yet: does nothing
        assertNull(InterstitialHelper.interstitialAd);
        Robolectric.buildActivity(SplashScreen.class).setup();
        idleMainLooper();
        // Each round needs a loaded ad before the screen starts; starting the screen shows it, and
        // the stub's show() clears isLoaded, and the idle afterwards lets a new load complete,
        // which the next round's first assertion needs.
        for (Class<? extends Activity> screen : List.of(Home_Activity.class, MainActivity_min.class)) {
            InterstitialAd loaded = InterstitialHelper.interstitialAd;
            assertTrue(loaded.isLoaded());
            Robolectric.buildActivity(screen).setup();
            assertFalse(loaded.isLoaded()); // shown
            idleMainLooper();
        }
    }
}
