/*
 * Base for the tap-to-start and exit screens, holding their ad state: a Facebook native ad and
 * interstitial, and an AdMob interstitial. Subclasses call loadFacebookAds or
 * loadAdmobInterstitial from onCreate, their listeners later call showNativeAd, and
 * showLoadedInterstitial reads whichever interstitial field has been filled.
 */
package com.elnenia.write.writenote.onscreen.localad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.elnenia.write.writenote.onscreen.R;

import app.notes.ui.ads.AdConfig;

import java.util.Collections;

/**
 * The ads shared by the tap-to-start and exit screens: a native ad shown in native_ad_container
 * and an interstitial of the first configured network.
 */
public abstract class NativeAdActivity extends Activity {
    /**
     * Each ad field stays null until a load method runs, which is why showLoadedInterstitial
     * checks for null before asking whether the ad loaded.
     */
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public void showNativeAd(NativeAd ad) {
        LinearLayout container = findViewById(R.id.native_ad_container);
        TextView text = new TextView(this);
        text.setText(ad.getAdvertiserName());
        // Clearing first means a later ad replaces the earlier one instead of stacking below it.
        container.removeAllViews();
        container.addView(text);
        // The container is registered with the advertiser text as its only clickable view and null
        // as the second argument.
        ad.registerViewForInteraction(container, null, Collections.singletonList((View) text));
    }

    public void loadFacebookAds(NativeAdListener nativeListener, InterstitialAdListener interstitialListener) {
        // Reads entry 0 of adNetworks, so a network must exist; both subclasses call this only
        // after firstAdType returned "fb".
        nativeAd = new NativeAd(this, Splace_Activity.adNetworks.get(0).facebookNativeBannerId);
        nativeAd.setAdListener(nativeListener);
        nativeAd.loadAd();
        interstitialAd = new InterstitialAd(this, Splace_Activity.adNetworks.get(0).facebookInterstitialId);
        interstitialAd.setAdListener(interstitialListener);
        interstitialAd.loadAd();
    }

    public void loadAdmobInterstitial(AdListener listener) {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
        admobInterstitial.setAdListener(listener);
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows whichever interstitial is loaded and returns true, or returns false when none is.
     */
    public boolean showLoadedInterstitial() {
        // AdMob is tried first, so if both interstitials had loaded, only the AdMob one is shown.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
            return true;
        }
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}
