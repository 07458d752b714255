// Stand-in for Google's native ad templates (part of an ad service, not rebuilt here): a plain
// view that shows the native ad's text.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TemplateView extends TextView {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(c.b.b.a.a.a styles) {
    }

    public void setNativeAd(c.b.b.b.a.r.l ad) {
        setText(ad.getHeadline());
    }
}
