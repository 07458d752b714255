// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): the mediation adapter source, unused here.
package com.google.android.gms.internal.ads;

public class zzakz {
}
