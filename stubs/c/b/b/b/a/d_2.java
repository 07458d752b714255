// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: a second name for the request builder.
package c.b.b.b.a;

public class d_2 {
    public static class a extends d.a {
    }
}
