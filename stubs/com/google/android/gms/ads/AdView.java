// Stand-in for Google's mobile ads SDK (an ad service, not rebuilt here): a banner view. A load
// with a non-empty unit id shows that id as the banner's text, on the main looper; one with an
// empty id leaves it blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    setText(adUnitId);
                }
            }
        });
    }
}
