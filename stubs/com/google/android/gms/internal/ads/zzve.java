// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): starts a native ad loader's builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzve {
    public static zzve zzov() {
        return new zzve();
    }

    public zzvn zzb(Context context, String adUnitId, zzakz adapters) {
        return new zzvn(adUnitId);
    }
}
