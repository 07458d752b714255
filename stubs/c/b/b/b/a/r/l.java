// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: a native ad, whose text is the unit id it was loaded with.
package c.b.b.b.a.r;

public class l {
    private final String headline;

    public l(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface b_2 {
        void a(l ad);
    }
}
