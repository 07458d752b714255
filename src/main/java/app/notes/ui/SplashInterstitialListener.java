/*
 * Handles dismissal of the com.facebook.ads interstitial the same way SplashAdListener handles a
 * closed Google ad. It branches on Splash.fbActionType instead, and it reloads Splash's
 * interstitialAd. Type 1 opens the editor, or on API 23 and later requests storage and camera
 * permission. Type 2 toggles delete mode. All other callbacks are empty.
 */
package app.notes.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elnenia.write.writenote.onscreen.Editor;
import com.elnenia.write.writenote.onscreen.Splash;

public class SplashInterstitialListener implements InterstitialAdListener {
    public final Splash splash;

    public SplashInterstitialListener(Splash splash) {
        this.splash = splash;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    /**
     * Errors are ignored, and no pending action runs from this callback.
     */
    public void onError(Ad ad, AdError error) {
    }

    public void onInterstitialDismissed(Ad ad) {
        if (this.splash.fbActionType == 1) {
            // On API 23 and later only WRITE_EXTERNAL_STORAGE and CAMERA are requested, with code
            // 1, and the ad is not reloaded.
            if (Build.VERSION.SDK_INT > 22) {
                ActivityCompat.requestPermissions(this.splash, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            } else {
                Intent view = new Intent(this.splash, Editor.class);
                this.splash.finish();
                this.splash.startActivity(view);
                this.splash.interstitialAd.loadAd();
            }
        }
        if (this.splash.fbActionType == 2) {
            // Dismissing again while in delete mode turns it off and restores the button's full
            // alpha, without reloading the ad.
            if (this.splash.deleteMode) {
                this.splash.deleteMode = false;
                this.splash.deleteButton.setAlpha(1.0f);
                return;
            }
            this.splash.swapMode = false;
            this.splash.deleteMode = true;
            this.splash.shareMode = false;
            // Half alpha marks the delete button as active while share is reset to full.
            this.splash.deleteButton.setAlpha(0.5f);
            this.splash.shareButton.setAlpha(1.0f);
            this.splash.interstitialAd.loadAd();
        }
    }
}
