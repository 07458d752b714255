/*
 * Drives the splash screen from an Audience Network interstitial's outcome. A load shows the
 * showingAd view for four seconds, then hides it and shows the activity's interstitialAd; an error
 * or a dismissal both open StartActivity without a transition animation and finish the splash. The
 * click, impression and display callbacks do nothing.
 */
package app.ads.exit;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.Splace_Activity;
import com.elnenia.write.writenote.onscreen.localad.StartActivity;

/**
 * Facebook audience network listener for splash screen interstitial.
 * Shows ad with delay and redirects to start activity.
 */
public class SplashInterstitialListener implements InterstitialAdListener {

    public final Splace_Activity activity;

    public SplashInterstitialListener(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Intent startIntent = new Intent(activity, StartActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(startIntent);
        // Finishing removes the splash from the back stack, so back from StartActivity does not
        // return to it.
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.findViewById(R.id.showingAd).setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's looper, and the 4000 ms delayed task runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.showingAd).setVisibility(View.GONE);
                activity.interstitialAd.show();
            }
        }, 4000L);
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent startIntent = new Intent(activity, StartActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(startIntent);
        activity.finish();
    }

    @Override
    public void onLoggingImpression(Ad ad) { }

    @Override
    public void onInterstitialDisplayed(Ad ad) { }
}
