package com.elnenia.write.writenote.onscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.ads.exit.AdIds;
import app.notes.ui.InterstitialAds;
import app.notes.ui.ads.AdConfig;

import com.elnenia.write.writenote.onscreen.localad.Splace_Activity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Shared by the tests: chooses the first ad network, and puts the settings back afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DecodingMediaImages.class)
public abstract class AppTest {
    @After
    public void restoreSettings() throws ReflectiveOperationException {
        // Each test has its own storage folder, which FileProvider would otherwise keep from the first.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        network("fb", "fb-native-banner-id", "fb-interstitial-id");
        AdConfig.admobNativeId = "admob-native-id";
        AdConfig.admobInterstitialId = "admob-interstitial-id";
        AdIds.bannerId = "admob-banner-id";
        InterstitialAds.baseChance = 1.0d;
    }

    public static void network(String type, String nativeBannerId, String interstitialId) {
        Splace_Activity.adNetworks = new ArrayList<Splace_Activity.AdNetwork>(Arrays.asList(
                new Splace_Activity.AdNetwork(type, nativeBannerId, interstitialId)));
    }

    /** Runs what the main looper has due, ads' callbacks and animations among them. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, leaving out the system's permission requests. */
    public static Intent nextStarted() {
        idle(0);
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }
}
