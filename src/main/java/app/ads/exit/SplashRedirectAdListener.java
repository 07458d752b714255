package app.ads.exit;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.elnenia.write.writenote.onscreen.Splash;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

/**
 * AdMob interstitial listener for the tap-to-start screen.
 * When the ad closes, navigates to the Splash activity.
 */
public class SplashRedirectAdListener extends AdListener {

    public final TapToStartActivity activity;

    public SplashRedirectAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent splashIntent = new Intent(activity, Splash.class);
        // If Splash is already in the task, the activities above it are closed.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(splashIntent);
        // Loads the next interstitial right after navigating, so one is ready next time.
        TapToStartActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        // No action needed on load
    }
}
