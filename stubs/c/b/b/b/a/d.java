// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: an ad request (field a) and its builder (class a).
package c.b.b.b.a;

import java.util.ArrayList;

public class d {
    public final Params a;

    public d(Params params) {
        this.a = params;
    }

    /** What a request carries: the ids of devices that are to get test ads. */
    public static class Params {
        public final ArrayList<String> testDevices = new ArrayList<String>();

        public void zzcg(String deviceId) {
            testDevices.add(deviceId);
        }
    }

    public static class a {
        public final Params a = new Params();

        public d a() {
            return new d(a);
        }
    }
}
