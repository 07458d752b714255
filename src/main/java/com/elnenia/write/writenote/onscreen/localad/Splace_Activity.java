package com.elnenia.write.writenote.onscreen.localad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.elnenia.write.writenote.onscreen.R;

import app.ads.exit.SplashInterstitialListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher. With "fb" as the first network it loads an interstitial, which leads on to
 * StartActivity when dismissed or failed; with any other first network it goes there at once.
 */
public class Splace_Activity extends Activity {

    /**
     * One configured ad network. Only the first entry of adNetworks is used.
     */
    public static class AdNetwork {
        public String adType;
        public String facebookNativeBannerId;
        public String facebookInterstitialId;

        public AdNetwork(String adType, String facebookNativeBannerId, String facebookInterstitialId) {
            this.adType = adType;
            this.facebookNativeBannerId = facebookNativeBannerId;
            this.facebookInterstitialId = facebookInterstitialId;
        }
    }

    public static ArrayList<AdNetwork> adNetworks = new ArrayList<AdNetwork>(Arrays.asList(
            new AdNetwork("fb", "fb-native-banner-id", "fb-interstitial-id")));

    public InterstitialAd interstitialAd;

    /**
     * The type of the first configured network, or "" when none is configured.
     */
    public static String firstAdType() {
        return adNetworks != null && adNetworks.size() > 0 ? adNetworks.get(0).adType : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splace);
        if (firstAdType().equals("fb")) {
            interstitialAd = new InterstitialAd(this, adNetworks.get(0).facebookInterstitialId);
            interstitialAd.setAdListener(new SplashInterstitialListener(this));
            interstitialAd.loadAd();
        } else {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }
    }
}
