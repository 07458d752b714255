// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
