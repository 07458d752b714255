// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here). A load with a non-empty unit id hands a
// native ad carrying that id to each listener set on the builder, on the main looper; one with an
// empty id reports a failure to the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzvn;

public class AdLoader {
    private final zzvn spec;

    public AdLoader(Context context, zzvn spec) {
        this.spec = spec;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (spec.adUnitId == null || spec.adUnitId.isEmpty()) {
                    if (spec.adListener != null) {
                        // 3 is the no-fill error code.
                        spec.adListener.onAdFailedToLoad(3);
                    }
                    return;
                }
                if (spec.unifiedListener != null) {
                    spec.unifiedListener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(spec.adUnitId));
                }
                if (spec.appInstallListener != null) {
                    spec.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(spec.adUnitId));
                }
                if (spec.adListener != null) {
                    spec.adListener.onAdLoaded();
                }
            }
        });
    }
}
