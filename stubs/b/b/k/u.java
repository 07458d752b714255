// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: its argument check.
package b.b.k;

public final class u {
    public static Object b(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
