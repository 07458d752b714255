// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here), under the short name the
// code calls: a banner view. A load with a non-empty unit id shows that id as the banner's text,
// on the main looper; one with an empty id leaves it blank.
package c.b.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class f extends TextView {
    private String adUnitId;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    setText(adUnitId);
                }
            }
        });
    }
}
