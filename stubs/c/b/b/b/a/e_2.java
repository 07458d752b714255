// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: a banner size.
package c.b.b.b.a;

public final class e_2 {
    public static final e_2 g = new e_2();
}
