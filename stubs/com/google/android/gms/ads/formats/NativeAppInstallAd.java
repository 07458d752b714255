// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an app-install native
// ad, whose text is the unit id it was loaded with, and its loaded listener.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    private final String headline;

    public NativeAppInstallAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
