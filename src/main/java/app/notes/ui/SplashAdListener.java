/*
 * Runs the Splash screen's pending action when a Google Mobile Ads interstitial closes, chosen by
 * Splash.actionType. Action 1 opens the editor and reloads the ad, but on API 23 and later it only
 * requests storage and camera permission. Action 2 toggles delete mode on the note screen, dimming
 * the delete button while the mode is on.
 */
package app.notes.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.elnenia.write.writenote.onscreen.Editor;
import com.elnenia.write.writenote.onscreen.Splash;

public class SplashAdListener extends AdListener {
    public final Splash splash;

    public SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    public void onAdClosed() {
        if (this.splash.actionType == 1) {
            // API 23 and later only request permissions here, with request code 1; the editor is
            // not opened and the ad is not reloaded on this path.
            if (Build.VERSION.SDK_INT > 22) {
                ActivityCompat.requestPermissions(this.splash, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            } else {
                Intent view = new Intent(this.splash, Editor.class);
                this.splash.finish();
                this.splash.startActivity(view);
                this.splash.loadAdMobInterstitial();
            }
        }
        if (this.splash.actionType == 2) {
            // A second action-2 close turns delete mode off and returns without reloading the ad.
            if (this.splash.deleteMode) {
                this.splash.deleteMode = false;
                this.splash.deleteButton.setAlpha(1.0f);
                return;
            }
            // Entering delete mode clears swap and share mode, so only one mode is on at a time.
            this.splash.swapMode = false;
            this.splash.deleteMode = true;
            this.splash.shareMode = false;
            this.splash.deleteButton.setAlpha(0.5f);
            this.splash.shareButton.setAlpha(1.0f);
            this.splash.loadAdMobInterstitial();
        }
    }
}
