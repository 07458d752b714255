/*
 * Does for the tap-to-start activity what the exit native listener does: an Audience Network
 * native ad is shown when it is the activity's current nativeAd object, and an error appends a
 * freshly loaded AdMob smart banner to native_ad_container.
 */
package app.ads.exit;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

/**
 * Facebook audience network native ad listener for tap-to-start activity.
 * Loads native ad content into the ad container.
 */
public class TapNativeAdListener implements NativeAdListener {

    public final TapToStartActivity activity;

    public TapNativeAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A null field or a different ad object means the callback is ignored.
        if (this.activity.nativeAd != null && this.activity.nativeAd == ad) {
            this.activity.showNativeAd(this.activity.nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Fallback to AdMob if Facebook fails
        LinearLayout adContainer = this.activity.findViewById(R.id.native_ad_container);
        // The banner is built on the application context, not the activity.
        AdView adMobView = new AdView(this.activity.getApplicationContext());
        adMobView.setAdSize(AdSize.SMART_BANNER);
        adMobView.setAdUnitId(AdIds.bannerId);
        adMobView.loadAd(new AdRequest.Builder().build());
        // Appended without clearing the container, at full width and wrapped height.
        adContainer.addView(adMobView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // Unused listener methods
    public void onAdClicked(Ad ad) {}
    public void onLoggingImpression(Ad ad) {}
    public void onMediaDownloaded(Ad ad) {}
}
