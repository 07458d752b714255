// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: an app-install native ad and its loaded listener.
package c.b.b.b.a.r;

public class f extends l {
    public f(String headline) {
        super(headline);
    }

    public interface a {
        void a(f ad);
    }
}
