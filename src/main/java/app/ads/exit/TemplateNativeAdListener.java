package app.ads.exit;

import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.localad.TapToStartActivity;

/**
 * AdMob listener for template native ads in tap-to-start activity.
 * Shows the native ad container when loaded.
 */
public class TemplateNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final TapToStartActivity activity;

    public TemplateNativeAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeTemplateAd) {
        // The card is shown only once an ad has arrived.
        this.activity.findViewById(R.id.card_admobmediumnative).setVisibility(View.VISIBLE);
        TemplateView templateView = this.activity.findViewById(R.id.admobmediumnative);
        // Styles are applied before the ad is set, so the template renders with them.
        templateView.setStyles(new NativeTemplateStyle());
        templateView.setNativeAd(nativeTemplateAd);
    }
}
