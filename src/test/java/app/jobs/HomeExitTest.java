/*
 * Before each test, the native ad unit id is swapped for a test value and the shared interstitial
 * is cleared; after each test the original id is put back. The home and exit tests then read the
 * headline from the inflated ad slot.
 */
package app.jobs;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.Main_act;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.Home_Activity;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SplashScreen;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.exitactivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.media.RatingDialog;
import app.resultreceiver.ResultReceiverParcel;
import d.i.b.InterstitialHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Home, exit, the rating dialog, Main_act and ResultReceiverParcel. */
@RunWith(RobolectricTestRunner.class)
public class HomeExitTest {
    String nativeId;

    @Before
    public void setUp() {
        // The original static id is saved so that restore can put it back for other test classes.
        nativeId = SplashScreen.nativeAdUnitId;
        SplashScreen.nativeAdUnitId = "unit";
        // With this field null, InterstitialHelper.show does nothing, so no ad loaded by an
        // earlier test can appear here.
        InterstitialHelper.interstitialAd = null;
    }

    @After
    public void restore() {
        SplashScreen.nativeAdUnitId = nativeId;
    }

    static String adHeadline(FrameLayout slot) {
        return ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString();
    }

    @Test
    public void home_startOpensMainScreen_andNativeAdFillsItsSlot() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        idleMainLooper();
        // The headline shows the ad was inflated into the placeholder, and a non-null nativeAd
        // shows the loaded ad was stored on the activity.
        assertEquals("Stand-in ad", adHeadline(home.findViewById(R.id.fl_adplaceholder)));
        assertNotNull(home.nativeAd);

        home.findViewById(R.id.startbutton).performClick();
        assertEquals(MainActivity_min.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedNativeAd_hidesTheAdArea_onHomeAndExit() {
        SplashScreen.nativeAdUnitId = "";
        // Both screens are built with the cleared unit id, and each must end with both ad views
        // gone.
        for (Class<? extends Activity> screen : List.of(Home_Activity.class, exitactivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            idleMainLooper();
            assertEquals(View.GONE, activity.findViewById(R.id.lytTempBig).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.fl_adplaceholder).getVisibility());
        }
    }

    @Test
    public void exit_showsAd_cancelOnlyClosesIt_exitFinishesMainScreenAndTask() {
        // The main screen is started first so the exit screen's buttons have a screen to finish or
        // leave alone.
        MainActivity_min main = Robolectric.buildActivity(MainActivity_min.class).setup().get();
        exitactivity exit = Robolectric.buildActivity(exitactivity.class).setup().get();
        idleMainLooper();
        assertEquals("Stand-in ad", adHeadline(exit.findViewById(R.id.fl_adplaceholder)));
        exit.findViewById(R.id.cancel).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());

        // A new exit screen is built because the first one is already finishing.
        exit = Robolectric.buildActivity(exitactivity.class).setup().get();
        exit.findViewById(R.id.btn_exit).performClick();
        idleMainLooper();
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingDialog_rateStoresRatingAndOpensStore_laterOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Main_act.class).setup().get();
        // Later must leave no rating key and start nothing. It runs before Rate, which writes the
        // key.
        RatingDialog later = new RatingDialog(activity);
        later.show();
        later.findViewById(R.id.btn_later).performClick();
        assertFalse(later.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("rating"));

        RatingDialog rate = new RatingDialog(activity);
        rate.show();
        rate.findViewById(R.id.btn_rate).performClick();
        assertFalse(rate.isShowing());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rating", 0));
        // The market link is expected, so the first startActivity succeeds and the web fallback is
        // not reached.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void mainAct_showsItsLayout() {
        Main_act activity = Robolectric.buildActivity(Main_act.class).setup().get();
        // The first child of the content frame is the layout root, and that root's first child
        // holds the title.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Video Status", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void resultReceiverParcel_resultThroughReadBackBinder_reachesOriginal() throws Exception {
        // A parcel holding only a null binder serves as the input for constructing the original
        // receiver.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        List<String> delivered = new ArrayList<>();
        ResultReceiverParcel original = new ResultReceiverParcel(empty) {
            @Override
            public void deliverResult(int resultCode, Bundle resultData) {
                delivered.add(resultCode + ":" + resultData.getString("k"));
            }
        };
        Parcel parcel = Parcel.obtain();
        // Writing the receiver out and reading it back gives a second instance whose receiver
        // binder leads back to the original.
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultReceiverParcel readBack = ResultReceiverParcel.CREATOR.createFromParcel(parcel);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Parcel data = Parcel.obtain();
        // The data follows the IResultReceiver send layout: the interface token, result code 7, a
        // 1 marking a non-null Bundle, then the Bundle itself.
        data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        data.writeInt(7);
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
        data.setDataPosition(0);
        // Code 1 is the first transaction code, which is send. FLAG_ONEWAY expects no reply, so no
        // reply parcel is given.
        assertTrue(readBack.receiver.asBinder().transact(1, data, null, IBinder.FLAG_ONEWAY));
        // Exactly one delivery, 7:v, shows that the call through the read-back binder reached the
        // original's deliverResult.
        assertEquals(List.of("7:v"), delivered);
    }
}
