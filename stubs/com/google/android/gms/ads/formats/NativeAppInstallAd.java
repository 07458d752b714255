// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an app-install native
// ad and its loaded listener.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends UnifiedNativeAd {
    public NativeAppInstallAd(String headline) {
        super(headline);
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
