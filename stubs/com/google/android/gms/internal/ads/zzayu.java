// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): its error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzayu {
    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
