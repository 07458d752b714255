/*
 * Exit screen: onCreate reads Splace_Activity.firstAdType and starts loading a native ad and an
 * interstitial for that network, and back shows whichever interstitial has loaded. For "fb" both
 * Facebook ads load through loadFacebookAds with this screen's listeners; for "admob" an AdLoader
 * carries the native ad and loadInterstitial fills admobInterstitial. Any other type loads
 * nothing, so back then leaves at once.
 */
package com.elnenia.write.writenote.onscreen.localad;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.elnenia.write.writenote.onscreen.R;

import app.ads.exit.ExitDialogAdListener;
import app.ads.exit.ExitInterstitialListener;
import app.ads.exit.ExitNativeAdListener;
import app.ads.exit.NativeInstallAdListener;
import app.ads.exit.NoOpExitAdListener;
import app.notes.ui.ads.AdConfig;

/**
 * Exit screen: a native ad, and back shows a loaded interstitial whose close opens the exit
 * dialog. With none loaded, back leaves the app.
 */
public class AdViewExitActivity extends NativeAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_view_exit);

        // firstAdType returns "" for a null or empty network list, so these equals calls never see
        // null and neither branch runs then.
        if (Splace_Activity.firstAdType().equals("fb")) {
            loadFacebookAds(new ExitNativeAdListener(this), new ExitInterstitialListener(this));
        } else if (Splace_Activity.firstAdType().equals("admob")) {
            try {
                // The builder gets the AdMob native unit id, then the install-ad listener and
                // NoOpExitAdListener, before zzpd's result is handed to AdLoader.
                zzvn builder = zzve.zzov().zzb(this, AdConfig.admobNativeId, new zzakz());
                builder.zza(new NativeInstallAdListener(this));
                builder.zzb(new NoOpExitAdListener(this));
                new AdLoader(this, builder.zzpd()).loadAd(new AdRequest.Builder().build());
            } catch (RemoteException e) {
                zzayu.zzc("Failed to build AdLoader.", e);
            }
            loadInterstitial(this);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this screen and the activities beneath it in the task that share
        // its affinity, so with no interstitial ready the app closes instead of returning to
        // StartActivity.
        if (!showLoadedInterstitial()) {
            finishAffinity();
        }
    }

    public static void loadInterstitial(AdViewExitActivity activity) {
        activity.loadAdmobInterstitial(new ExitDialogAdListener(activity));
    }

    public static void populateAppInstallAdView(Activity activity, NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        ((TextView) adView.findViewById(R.id.appinstall_headline)).setText(ad.getHeadline());
    }
}
