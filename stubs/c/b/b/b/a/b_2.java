// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: an ad listener. Every callback does nothing unless overridden.
package c.b.b.b.a;

public class b_2 {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
