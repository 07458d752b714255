// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an ad listener, as its short name.
package com.google.android.gms.ads;

public class AdListener extends c.b.b.b.a.b_2 {
}
