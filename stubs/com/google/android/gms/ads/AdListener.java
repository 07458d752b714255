// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an ad listener. Every
// callback does nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
