package app.ads.exit;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

/**
 * AdMob listener for template native ads in tap-to-start activity.
 * Shows the native ad container when loaded.
 */
public class TemplateNativeAdListener implements c.b.b.b.a.r.l.b_2 {

    public final TapToStartActivity activity;

    public TemplateNativeAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.b.a.r.l nativeTemplateAd) {
        // The card is shown (0 is View.VISIBLE) only once an ad has arrived.
        this.activity.findViewById(R.id.card_admobmediumnative).setVisibility(0);
        TemplateView templateView = (TemplateView) this.activity.findViewById(R.id.admobmediumnative);
        // Styles are applied before the ad is set, so the template renders with them.
        templateView.setStyles(new c.b.b.a.a.a());
        templateView.setNativeAd(nativeTemplateAd);
    }
}
