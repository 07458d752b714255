/*
 * Shows a full-screen, title-less page that loads an HTML page chosen by the integer extra "inter"
 * into a WebView, with a close icon layered on top. The FrameLayout stacks the overlay above the
 * WebView, so taps on the icon row reach the icon, and tapping it finishes the activity.
 */
package com.elnenia.write.writenote.onscreen;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

public class InInterstitial extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		FrameLayout ll = new FrameLayout(this);
		ll.setBackgroundColor(Color.RED);
		setContentView(ll);
		
		// If the key is absent, getInt returns 0, so page 0 is loaded.
		final int inter = getIntent().getExtras().getInt("inter");
		
		WebView wv = new WebView(this);
		wv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		wv.loadUrl("http://ads.example/mediacion/interstitials/" + inter + ".html");
		ll.addView(wv);
		
		// Overlay: close button in the top 5% of the screen, empty space below
		LinearLayout llCruz = new LinearLayout(this);
		llCruz.setOrientation(LinearLayout.VERTICAL);
		llCruz.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		ImageView cruz = new ImageView(this);
		cruz.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		// Zero height with weights 5 and 95 splits the overlay, e.g. 2000 pixels gives the icon
		// row 100 and the spacer 1900.
		cruz.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 5f));
		
		View vacio = new View(this);
		vacio.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 95f));
		
		llCruz.addView(cruz);
		llCruz.addView(vacio);
		// FIT_END keeps the icon's proportions and pins it to the row's right end.
		cruz.setScaleType(ScaleType.FIT_END);
		
		cruz.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		ll.addView(llCruz);
	}
}
