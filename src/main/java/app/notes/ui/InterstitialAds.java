/*
 * Decides, at most once a minute, whether to open the InInterstitial activity. It rolls a random
 * number against static thresholds and then checks for a connected network. The public static
 * fields are shared settings, and interType is passed to the activity as the "inter" extra.
 */
package app.notes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elnenia.write.writenote.onscreen.InInterstitial;

public class InterstitialAds {
    public static int interType = 0;
    public static double baseChance = 1.0d;
    public static double extraChance = 0.0d;
    public static long lastShown = 0;

    public static void showInterstitial(Activity currentActivity) {
        // lastShown is reset on every attempt that passes this one-minute gate, even when no
        // interstitial is shown.
        if (System.currentTimeMillis() - lastShown >= 60000) {
            boolean show = false;
            lastShown = System.currentTimeMillis();
            double chance = Math.random();
            // Only opens the interstitial when the roll is at or above both thresholds
            if (!(chance < baseChance) && !(chance < baseChance + extraChance)) {
                ConnectivityManager cm = (ConnectivityManager) currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    show = true;
                }
                if (show) {
                    Intent jump = new Intent(currentActivity, InInterstitial.class);
                    jump.putExtra("inter", interType);
                    currentActivity.startActivity(jump);
                }
            }
        }
    }
}
