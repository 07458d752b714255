/*
 * Turns the close of an AdMob interstitial into the app's exit prompt. When the ad closes,
 * onAdClosed builds a full-screen translucent dialog from the final_exit layout, sized to the
 * display. The dialog swallows the back key, and its yes button ends the app's task activities. It
 * then calls the activity's static loadInterstitial; the load and failure callbacks add no
 * behaviour of their own.
 */
package app.ads.exit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.AdViewExitActivity;

/**
 * AdMob listener for exit dialog interstitial.
 * Shows the exit dialog when the ad closes.
 */
public class ExitDialogAdListener extends AdListener {

    /**
     * Supplies the dialog's context, the display metrics, the yes button's finishAffinity call and
     * the argument for loadInterstitial.
     */
    public final AdViewExitActivity activity;

    public ExitDialogAdListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are read first because setLayout below needs the display's pixel width and
        // height.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen hides the status bar while the dialog shows.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setContentView(R.layout.final_exit);
        // The dialog is exactly the size of the display.
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes the back key on both down and up, so back never
                // dismisses the dialog; other keys get default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.findViewById(R.id.final_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                ExitDialogAdListener.this.activity.finishAffinity();
            }
        });
        dialog.show();
        AdViewExitActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        // No action needed
    }
}
