// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an ad request, as its short name.
package com.google.android.gms.ads;

public class AdRequest extends c.b.b.b.a.d {
    public AdRequest(Params params) {
        super(params);
    }

    public static class Builder extends c.b.b.b.a.d.a {
        public AdRequest build() {
            return new AdRequest(a);
        }
    }
}
