// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: an interstitial. A load with a non-empty unit id succeeds and one with an empty id
// fails, each reported on the main looper; show() of a loaded ad reports it closed, as if the
// viewer closed it at once, and it must then be loaded again.
package c.b.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    public final Core a = new Core();

    public i(Context context) {
    }

    public void a(b_2 listener) {
        a.listener = listener;
    }

    public boolean a() {
        return a.loaded;
    }

    public static class Core {
        private String adUnitId;
        private b_2 listener;
        private boolean loaded;

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void zza(d.Params request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (adUnitId == null || adUnitId.isEmpty()) {
                        // 3 is the no-fill error code.
                        listener.onAdFailedToLoad(3);
                    } else {
                        loaded = true;
                        listener.onAdLoaded();
                    }
                }
            });
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onAdClosed();
                }
            });
        }
    }
}
