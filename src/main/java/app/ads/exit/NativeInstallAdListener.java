/*
 * When an AdMob app-install ad loads, inflates the ad_app_install view, lets the activity's static
 * helper fill it from the ad, and puts it in the fl_adplaceholder frame.
 */
package app.ads.exit;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.AdViewExitActivity;

/**
 * AdMob app install native ad listener for the exit screen.
 */
public class NativeInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    public final AdViewExitActivity activity;

    public NativeInstallAdListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with no parent; the frame adds it below.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        AdViewExitActivity.populateAppInstallAdView(activity, ad, adView);
        // Clearing the frame first leaves only the newest ad view in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
