package app.notes.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elnenia.write.writenote.onscreen.Editor;
import com.elnenia.write.writenote.onscreen.R;

/**
 * Facebook counterpart of AdCloseListener, driven by facebookActionType with the same 1, 2 and 3
 * meanings. All other callbacks do nothing.
 */
public class InterstitialListener implements InterstitialAdListener {

	public final Editor mEditor;

	public InterstitialListener(Editor editor) {
		mEditor = editor;
	}

	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onAdLoaded(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@SuppressLint("WrongConstant")
	@Override
	public void onInterstitialDismissed(Ad ad) {

		if (mEditor.facebookActionType == 1) {
			mEditor.resetToolIcons();

			mEditor.textButton.setImageResource(R.drawable.b_text_sel);

			// Si el submenú de texto no estaba ya activo, mostrarlo.
			if (mEditor.textSubmenu.getVisibility() != View.VISIBLE) {
				// Ocultar otros submenús activos.
				mEditor.hideMenus();
				// Returning here leaves facebookAd without a reload.
				mEditor.textSubmenu.setVisibility(View.VISIBLE);
				mEditor.editMode = 3;
				mEditor.populateFontList();
				return;
			} else {
				// Si el submenú de texto ya estaba activo, ocultar los
				// submenús.
				mEditor.hideMenus();
				// A new ad is requested only when the text submenu was already open.
				mEditor.facebookAd.loadAd();

			}
		}
		if (mEditor.facebookActionType == 2) {
			InterstitialAds.showInterstitial(mEditor);
			mEditor.resetToolIcons();

			mEditor.saveDrawing();

			InterstitialAds.showInterstitial(mEditor);
			mEditor.facebookAd.loadAd();
		}

		if (mEditor.facebookActionType == 3) {
			mEditor.hideSubmenus();

			mEditor.resetToolIcons();
			mEditor.menuButton.setImageResource(R.drawable.b_menu_sel);
			mEditor.exitLayout.setVisibility(View.VISIBLE);
			InterstitialAds.showInterstitial(mEditor);
			mEditor.facebookAd.loadAd();
		}

	}
}
