// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an interstitial, as its short name.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends c.b.b.b.a.i {
    public InterstitialAd(Context context) {
        super(context);
    }
}
