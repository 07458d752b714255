package app.notes.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.elnenia.write.writenote.onscreen.Editor;
import com.elnenia.write.writenote.onscreen.R;

/**
 * When an AdMob interstitial closes, this resumes the action chosen by admobActionType: 1 opens
 * the text tool, 2 saves the drawing, 3 shows the exit layout.
 */
public class AdCloseListener extends AdListener {

	public final Editor mEditor;

	public AdCloseListener(Editor editor) {
		mEditor = editor;
	}
	
	@SuppressLint("WrongConstant")
	@Override
	public void onAdClosed() {
		
		if(mEditor.admobActionType==1) {
			mEditor.resetToolIcons();
			
			mEditor.textButton.setImageResource(R.drawable.b_text_sel);
			
			
			// Si el submenú de texto no estaba ya activo, mostrarlo.	
			if (mEditor.textSubmenu.getVisibility()!=View.VISIBLE) {			
				// Ocultar otros submenús activos.	
				mEditor.hideMenus();	
				// Returning here skips reloading the interstitial.
				mEditor.textSubmenu.setVisibility(View.VISIBLE);
				mEditor.editMode= 3;			
				mEditor.populateFontList();
				return;
			}
			else {
			// Si el submenú de texto ya estaba activo, ocultar los submenús.
			mEditor.hideMenus();
			// The next interstitial is loaded only when the text submenu was already open.
			mEditor.loadAdmobInterstitial();
				
			}
		}
		// Checked as a separate if, so the value is read again after the block above.
		if (mEditor.admobActionType == 2) {
			InterstitialAds.showInterstitial(mEditor);
			
			mEditor.resetToolIcons();
			
			mEditor.saveDrawing();
			InterstitialAds.showInterstitial(mEditor);
			mEditor.loadAdmobInterstitial();
		}
		
		
		if (mEditor.admobActionType == 3) {
			mEditor.hideSubmenus();	
			
			mEditor.resetToolIcons();
			mEditor.menuButton.setImageResource(R.drawable.b_menu_sel);
		
			mEditor.exitLayout.setVisibility(View.VISIBLE);
			
			InterstitialAds.showInterstitial(mEditor);
			
			mEditor.loadAdmobInterstitial();
			}
		}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}
	
	@Override
	public void onAdLoaded() {
	}
}
