// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): a native ad, as its short name.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd extends c.b.b.b.a.r.l {
    public UnifiedNativeAd(String headline) {
        super(headline);
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
