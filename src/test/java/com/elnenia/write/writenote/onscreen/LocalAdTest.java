/*
 * Tests the launcher's path through the ad screens: the Splace_Activity splash, the StartActivity
 * app list, TapToStartActivity, and then the Splash gallery, plus the exit screen and the house
 * interstitial. Each test picks a network and ids through network(...) and builds one activity
 * with Robolectric. It checks the ad view's text, which reads back the placement id, and follows
 * the started intents through nextStarted. layOut and tapApp are also used by GalleryTest.
 */
package com.elnenia.write.writenote.onscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui.InterstitialAds;
import app.notes.ui.ads.AdConfig;

import com.elnenia.write.writenote.onscreen.localad.AdViewExitActivity;
import com.elnenia.write.writenote.onscreen.localad.Splace_Activity;
import com.elnenia.write.writenote.onscreen.localad.StartActivity;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LocalAdTest extends AppTest {

    public static Splace_Activity launch() {
        // A MAIN/LAUNCHER intent is what the system gives the activity when the app is opened from
        // the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(Splace_Activity.class, launcher).setup().get();
    }

    @Test
    public void launcherReachesStartScreen() {
        Splace_Activity splace = launch();
        idle(0);
        View notice = splace.findViewById(R.id.showingAd);
        // At first the notice is shown and nothing has started. Only after idle(4000) is the
        // notice gone, StartActivity started and the splash finishing.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertNull(nextStarted());

        idle(4000);
        assertEquals(View.GONE, notice.getVisibility());
        Intent next = nextStarted();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splace.isFinishing());
        System.out.println("Launcher reached " + next.getComponent().getShortClassName());
    }

    @Test
    public void launcherGoesOnAtOnceWithoutAnAd() {
        // With an empty interstitial id, the launcher goes on to StartActivity without any idle.
        // With admob and empty ids it goes on the same way.
        network("fb", "fb-native-banner-id", "");
        Splace_Activity failed = launch();
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(failed.isFinishing());

        network("admob", "", "");
        Splace_Activity other = launch();
        assertTrue(other.isFinishing());
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    public static void layOut(View root) {
        // The root is measured and placed at exactly 720x1280, so child bounds do not depend on
        // the configured screen. Pending work is then run.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle(0);
    }

    /** Taps the listed app at the position, as the user does, and returns the link it opened. */
    public static String tapApp(RecyclerView list, int position) {
        // A RecyclerView only creates child views during layout, so the list must be laid out
        // before getChildAt can find the row. The click must start an ACTION_VIEW intent, whose
        // data is returned.
        layOut(list.getRootView());
        list.getChildAt(position).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void startScreenListsAppsAndLeadsOn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView list = start.findViewById(R.id.app_list);
        // Tapping row 1 must open that app's link, and row 2 must show that app's name.
        assertEquals(StartActivity.appList.get(1).link, tapApp(list, 1));
        assertEquals(StartActivity.appList.get(2).name,
                ((TextView) list.getChildAt(2).findViewById(R.id.appname)).getText().toString());

        // The start button leads to TapToStartActivity, and back leads to the exit screen.
        start.findViewById(R.id.start).performClick();
        assertEquals(TapToStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        start.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    public static void assertOpensSplash(Intent intent) {
        // A plain intent to Splash fails here, because FLAG_ACTIVITY_CLEAR_TOP must be set.
        assertEquals(Splash.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void tapToStartWithFacebook() {
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        idle(0);
        LinearLayout adContainer = tap.findViewById(R.id.native_ad_container);
        assertEquals("fb-native-banner-id", ((TextView) adContainer.getChildAt(0)).getText().toString());
        assertEquals(StartActivity.appList.get(0).link, tapApp((RecyclerView) tap.findViewById(R.id.app_list), 0));

        // The loaded interstitial shows on the way to the gallery, and a new one is loaded.
        tap.findViewById(R.id.tap_to_start).performClick();
        assertOpensSplash(nextStarted());
        // InterstitialAd.show clears the loaded flag, so a true value here means a new load
        // finished after the ad was shown.
        assertTrue(tap.interstitialAd.isAdLoaded());
    }

    @Test
    public void tapToStartWithFacebookAdsFailing() {
        network("fb", "", "");
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        idle(0);
        // The AdMob banner takes the failed native ad's place.
        LinearLayout adContainer = tap.findViewById(R.id.native_ad_container);
        assertEquals("admob-banner-id", ((TextView) adContainer.getChildAt(0)).getText().toString());

        // The gallery opens even though the empty id left no interstitial loaded.
        tap.findViewById(R.id.tap_to_start).performClick();
        assertOpensSplash(nextStarted());
    }

    @Test
    public void tapToStartWithAdmob() {
        network("admob", "", "");
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        idle(0);
        // With admob, the medium native card is shown and carries the admob native id.
        assertEquals(View.VISIBLE, tap.findViewById(R.id.card_admobmediumnative).getVisibility());
        assertEquals("admob-native-id", ((TextView) tap.findViewById(R.id.admobmediumnative)).getText().toString());

        tap.findViewById(R.id.tap_to_start).performClick();
        assertOpensSplash(nextStarted());
        // After the tap, the admob interstitial is loaded again.
        assertTrue(tap.admobInterstitial.isLoaded());

        // Clearing the id and reloading leaves no admob interstitial, and the tap must still open
        // the gallery.
        AdConfig.admobInterstitialId = "";
        TapToStartActivity.loadInterstitial(tap);
        idle(0);
        tap.findViewById(R.id.tap_to_start).performClick();
        assertOpensSplash(nextStarted());
    }

    /** Back on the exit screen shows the ad, whose close opens the exit dialog. */
    public static Dialog backToExitDialog(AdViewExitActivity exit) {
        exit.onBackPressed();
        idle(0);
        // Back must not finish the activity while the ad and dialog are showing.
        assertFalse(exit.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitScreenWithFacebook() {
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        idle(0);
        LinearLayout adContainer = exit.findViewById(R.id.native_ad_container);
        assertEquals("fb-native-banner-id", ((TextView) adContainer.getChildAt(0)).getText().toString());

        // A touch outside the dialog closes it and keeps the app.
        Dialog dialog = backToExitDialog(exit);
        long now = SystemClock.uptimeMillis();
        // The ACTION_OUTSIDE event uses the current uptime for both its down and event times, at
        // (0,0) with no meta state, and goes straight to the dialog.
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(dialog.isShowing());
        assertFalse(exit.isFinishing());

        // The next back shows the reloaded ad, and yes leaves the app.
        idle(0);
        // A second back works only because the ad was loaded again. Yes then finishes the exit
        // screen.
        backToExitDialog(exit).findViewById(R.id.final_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenWithAdmob() {
        network("admob", "", "");
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        idle(0);
        FrameLayout placeholder = exit.findViewById(R.id.fl_adplaceholder);
        // The admob native ad is built into the placeholder, and its headline carries the id.
        assertEquals("admob-native-id",
                ((TextView) placeholder.findViewById(R.id.appinstall_headline)).getText().toString());

        backToExitDialog(exit).findViewById(R.id.final_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenWithNoAdLoadedLeavesAtOnce() {
        network("fb", "", "");
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        idle(0);
        // With both Facebook ids empty, the container holds the admob banner.
        assertEquals("admob-banner-id",
                ((TextView) ((LinearLayout) exit.findViewById(R.id.native_ad_container)).getChildAt(0)).getText().toString());
        // With no ad loaded, back finishes at once and shows no dialog.
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void houseInterstitialShowsItsPageAndCloses() {
        // With these three static values, building an Editor starts InInterstitial at once.
        InterstitialAds.baseChance = 0.0d;
        InterstitialAds.lastShown = 0;
        InterstitialAds.interType = 7;
        Robolectric.buildActivity(Editor.class).setup();
        Intent jump = nextStarted();
        assertEquals(InInterstitial.class.getName(), jump.getComponent().getClassName());

        InInterstitial inter = Robolectric.buildActivity(InInterstitial.class, jump).setup().get();
        // The content's first child is a frame. Its first child is a WebView whose page is
        // numbered by interType, here 7. Its second child is a bar whose first view closes the
        // activity.
        FrameLayout page = (FrameLayout) ((FrameLayout) inter.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://ads.example/mediacion/interstitials/7.html",
                shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        ((LinearLayout) page.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(inter.isFinishing());
    }
}
