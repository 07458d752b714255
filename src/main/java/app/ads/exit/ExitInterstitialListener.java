/*
 * Does for an Audience Network interstitial what the AdMob exit listener does: dismissing the ad
 * opens a full-screen translucent exit dialog from final_exit, sized to the display, where back is
 * swallowed and the yes button calls finishAffinity. After the dialog shows, the activity's shared
 * interstitialAd field is loaded again. Every other callback is empty.
 */
package app.ads.exit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.AdViewExitActivity;

/**
 * Facebook audience network listener for exit dialog interstitial.
 * When dismissed, shows the exit dialog.
 */
public class ExitInterstitialListener implements InterstitialAdListener {

    /**
     * Activity whose window, views and interstitialAd field this listener reads.
     */
    public final AdViewExitActivity activity;

    public ExitInterstitialListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Set before show() so the window opens with this animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setContentView(R.layout.final_exit);
        // The dialog is exactly the size of the display.
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // True consumes back presses, so back does not dismiss the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.findViewById(R.id.final_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ExitInterstitialListener.this.activity.finishAffinity();
            }
        });
        dialog.show();
        // Loads again the interstitialAd object held on the activity, after the dialog is up.
        this.activity.interstitialAd.loadAd();
    }

    // Unused listener methods
    public void onAdLoaded(Ad ad) { }
    public void onAdClicked(Ad ad) { }
    /**
     * With onError empty, a failed load shows no dialog; the exit dialog appears only after a
     * dismissal.
     */
    public void onError(Ad ad, AdError adError) { }
    public void onLoggingImpression(Ad ad) { }
    public void onInterstitialDisplayed(Ad ad) { }
}
