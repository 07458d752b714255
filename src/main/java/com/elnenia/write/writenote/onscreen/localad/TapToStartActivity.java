/*
 * Tap-to-start screen: onCreate shows the app list with TapItemClickListener, starts loading ads
 * for the first configured network, and wires the tap_to_start control. For "fb" loadFacebookAds
 * loads a native ad and an interstitial; for "admob" an AdLoader loads the native ad and
 * loadInterstitial fills admobInterstitial with SplashRedirectAdListener. A tap shows a loaded
 * interstitial when one is ready, and otherwise opens Splash directly.
 */
package com.elnenia.write.writenote.onscreen.localad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.Splash;

import app.ads.exit.SplashRedirectAdListener;
import app.ads.exit.TapInterstitialSplashListener;
import app.ads.exit.TapItemClickListener;
import app.ads.exit.TapNativeAdListener;
import app.ads.exit.TemplateNativeAdListener;
import app.notes.ui.ads.AdConfig;

/**
 * Tap-to-start screen: a native ad, the app list, and a control that shows a loaded
 * interstitial on the way to the notes gallery, or opens the gallery itself when none is loaded.
 */
public class TapToStartActivity extends NativeAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tap_to_start);
        StartActivity.showAppList(this, findViewById(R.id.app_list)).itemClickListener = new TapItemClickListener(this);

        if (Splace_Activity.firstAdType().equals("fb")) {
            loadFacebookAds(new TapNativeAdListener(this), new TapInterstitialSplashListener(this));
        } else if (Splace_Activity.firstAdType().equals("admob")) {
            try {
                zzvn builder = zzve.zzov().zzb(this, AdConfig.admobNativeId, new zzakz());
                // Unlike the exit screen, the native listener is wrapped in zzaer and no second
                // listener is added.
                builder.zza(new zzaer(new TemplateNativeAdListener(this)));
                new AdLoader(this, builder.zzpd()).loadAd(new AdRequest.Builder().build());
            } catch (RemoteException e) {
                zzayu.zzc("Failed to build AdLoader.", e);
            }
            // Runs even when building the AdLoader failed, since the catch only logs.
            loadInterstitial(this);
        }

        findViewById(R.id.tap_to_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When an interstitial is shown, this click starts nothing itself.
                if (!showLoadedInterstitial()) {
                    Intent splashIntent = new Intent(TapToStartActivity.this, Splash.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, a Splash already in the task has the
                    // activities above it finished and is reached again instead of a second copy
                    // being stacked on top.
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(splashIntent);
                }
            }
        });
    }

    public static void loadInterstitial(TapToStartActivity activity) {
        activity.loadAdmobInterstitial(new SplashRedirectAdListener(activity));
    }

    public static void openApp(Activity activity, String name, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
