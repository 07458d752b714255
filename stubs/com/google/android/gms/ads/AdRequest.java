// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): an ad request and its
// builder. The stand-in's loads do not depend on the request.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
