package app.ads.exit;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elnenia.write.writenote.onscreen.Splash;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

/**
 * Facebook audience network interstitial listener for the tap-to-start screen.
 * When dismissed, opens the Splash activity and loads the next ad.
 */
public class TapInterstitialSplashListener implements InterstitialAdListener {

    public final TapToStartActivity activity;

    public TapInterstitialSplashListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent splashIntent = new Intent(activity, Splash.class);
        // Closes any activities above an existing Splash.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(splashIntent);
        // Reloads the ad so the next tap has one ready. If loading fails, onError does nothing.
        activity.interstitialAd.loadAd();
    }

    // Unused listener methods
    public void onError(Ad ad, AdError adError) { }
    public void onAdLoaded(Ad ad) { }
    public void onAdClicked(Ad ad) { }
    public void onLoggingImpression(Ad ad) { }
    public void onInterstitialDisplayed(Ad ad) { }
}
