/*
 * Shows the notes home screen: a grid of saved note images from NoteGalleryAdapter, with add,
 * delete, share and swap buttons, and loads either an AdMob native ad and interstitial or a
 * Facebook native banner and interstitial, chosen by the first entry of
 * Splace_Activity.adNetworks. The add and delete buttons first show a loaded interstitial when
 * there is one, after storing actionType or fbActionType in public fields that the interstitial
 * listeners, built with this activity, can read; otherwise they act at once. The delete, share and
 * swap flags are modes, and turning any one on clears the other two, so a grid tap either shares a
 * note file, asks to delete it, picks it for a swap, or, with no mode on, opens it in Editor. Note
 * file paths live in SharedPreferences named by R.string.slug under keys "nota1", "nota2" and so
 * on, and a swap trades two of those entries once its animation ends.
 */
package com.elnenia.write.writenote.onscreen;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Preconditions;

import app.notes.ui.NoteGalleryAdapter;
import app.notes.ui.SplashAdListener;
import app.notes.ui.SplashInterstitialListener;
import app.notes.ui.DeleteNoteListener;
import app.notes.ui.DialogDismissListener;
import app.notes.ui.ads.AdConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzaer;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvn;
import com.elnenia.write.writenote.onscreen.localad.Splace_Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"}) public class Splash extends Activity {
    // Created only on the "admob" path in onCreate. The add and delete handlers call isLoaded on
    // it when that network is chosen and AdConfig.admobEnabled is true.
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    // The field initializer runs when the instance is built, so this holds the activity itself; it
    // is used for the adapter and the delete dialog.
    public Context context = this;
    // Static, and replaced with a fresh adapter after every swap so the grid is rebuilt from the
    // saved preference entries.
    public static NoteGalleryAdapter imageAdapter;
    public static GridView imageGrid;
    // Set in onCreate and passed to the new adapter that the swap animation listener builds.
    public static Activity currentActivity;
    // The delete, swap and share flags are switched on only by their buttons, and switching one on
    // sets the other two to false, so at most one is true at a time.
    public Boolean deleteMode = false;
    public Boolean swapMode = false;
    public ImageView addButton;
    public ImageView deleteButton;
    public ImageView shareButton;
    public ImageView swapButton;
    // Paths of the two notes picked in swap mode, in tap order: slot 0 for the first tap, slot 1
    // for the second.
    public String[] selectedNotes = {"", ""};
    // One-based grid positions of the two picks, which match the "nota" key suffix; grid position
    // 0 is stored as 1.
    public int[] selectedPositions = {0, 0};
    public static Boolean defaultFlag;
    public Boolean shareMode = false;
    // How many notes have been picked in swap mode so far, from 0 to 2. It returns to 0 when the
    // second view's swap animation ends.
    public int selectedCount = 0;
    // Grid cells of the two picks, which are animated so that they trade places.
    public View[] selectedViews = new View[2];

    //Facebook Native Banner Ad variables
    public LinearLayout adView;
    // Container that populateNativeBanner looks up and fills with the inflated banner view.
    public NativeAdLayout nativeAdLayout;
    // Also checked in onAdLoaded, so callbacks for any other ad object are ignored.
    public NativeBannerAd nativeBannerAd;
    // Facebook interstitial, created only on the "fb" path in onCreate, which is why the add and
    // delete handlers null-check it before use.
    public InterstitialAd interstitialAd;

    //Action Type Holder variable
    public int actionType;
    // Both fields hold 1 for add and 2 for delete. actionType is set on the AdMob path and
    // fbActionType on the Facebook path, always before an interstitial is shown.
    public int fbActionType;


    // Does nothing unless AdConfig.admobEnabled is true. It builds a native ad loader for
    // AdConfig.admobNativeId, attaches a listener that fills the small native card, and then sends
    // a request. Any exception thrown in the body is caught and dropped, so a failed setup just
    // leaves the screen without a native ad.
    public void loadAdMobNative(){
        try{
            if(AdConfig.admobEnabled==true){

                // checkNotNull tests only the activity reference; the second argument is the
                // message it reports if that reference is null.
                Preconditions.checkNotNull(this,AdConfig.admobAppId);
                String admobId;
                admobId = AdConfig.admobNativeId;
                Preconditions.checkNotNull(this, "context cannot be null");
                // The builder is made through zzve.zzov().zzb with this activity, the native unit
                // id and a new zzakz. The listener below is registered on it, and zzpd then yields
                // what the AdLoader constructor takes.
                final zzvn builder = zzve.zzov()
                        .zzb(this, admobId,
                                new zzakz());

                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The card is made visible only when an ad arrives; until then it keeps
                        // whatever visibility the layout gives it.
                        findViewById(R.id.card_admobsmallnative).setVisibility(View.VISIBLE);
                        NativeTemplateStyle styles = new NativeTemplateStyle();
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                };

                try {
                    // The listener is wrapped in zzaer before it is handed to the builder. A
                    // RemoteException here is logged through zzayu and the method carries on.
                    builder.zza(new zzaer(listener));
                } catch (RemoteException e) {
                    zzayu.zzd("Failed to add google native ad listener", e);
                }

                AdLoader adLoader = null;

                try {
                    adLoader = new AdLoader(this, builder.zzpd());
                } catch (RemoteException e) {
                    zzayu.zzc("Failed to build AdLoader.", e);
                }

                adLoader.loadAd(new AdRequest.Builder().build());

            }
        }
        catch (Exception e){
        }
    }

    // Reads facebookNativeBannerId from the first adNetworks entry, so it needs that list to be
    // non-empty, as onCreate checks before it calls this. Loading is asynchronous, and the banner
    // is drawn by populateNativeBanner from onAdLoaded.
    public void loadFacebookBanner(){
        nativeBannerAd = new NativeBannerAd(this, Splace_Activity.adNetworks.get(0).facebookNativeBannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // Returns early when the field is null or holds a different ad than the one reporting,
            // so only the current request is drawn.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                populateNativeBanner(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeBannerAd.setAdListener(nativeAdListener);
        // Returns at once; the outcome arrives later through the listener set just above.
        nativeBannerAd.loadAd();

    }

    // Expects adMobInterstitial to exist with its unit id and listener already set, which onCreate
    // does before calling this.
    public final void loadAdMobInterstitial() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Here you can define which kind of ad devices type should show test ads
        // Add your device id and remember to remove this line for prod application
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        // The ad network comes from the first adNetworks entry: "admob" or "fb". A null or empty
        // list, or any other adType, loads no ads.
        if(Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
            if(Splace_Activity.adNetworks.get(0).adType.equals("admob")) {
                loadAdMobNative();
                try {
                    // Built with the application context. If any step of the setup throws, the
                    // exception is dropped and the screen opens without an interstitial.
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    adMobInterstitial.setAdUnitId(AdConfig.admobInterstitialId);
                    adMobInterstitial.setAdListener(new SplashAdListener(this));
                    loadAdMobInterstitial();
                } catch (Exception e) {

                }
            }else if(Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                loadFacebookBanner();
                // The interstitial is constructed outside the try, while listener setup and
                // loading are inside it. If those fail, the add and delete handlers find it not
                // loaded and act directly.
                interstitialAd = new InterstitialAd(this, Splace_Activity.adNetworks.get(0).facebookInterstitialId);
                try {
                    SplashInterstitialListener interstitialAdListener = new SplashInterstitialListener(this);
                    interstitialAd.setAdListener(interstitialAdListener);
                    interstitialAd.loadAd();
                } catch (Exception e) {
                }
            }
        }

        currentActivity = this;

        addButton = findViewById(R.id.add);
        // When no interstitial is shown, this handler asks for storage and camera permissions on
        // API 23 and higher and returns, leaving onRequestPermissionsResult to open Editor. On API
        // 22 and lower it opens Editor straight away. With a null or empty ad list it takes that
        // same path.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
                    if (Splace_Activity.adNetworks.get(0).adType.equals("admob")) {
                        // Stored before the ad is shown, so whatever handles the ad's callbacks
                        // can see that the add button caused it.
                        actionType = 1;
                        if (AdConfig.admobEnabled == true) {
                            if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {

                                // SDK_INT above 22 means runtime permissions apply. Request code 1
                                // is used for every request here. If both permissions are already
                                // granted, the system still reports the result through
                                // onRequestPermissionsResult.
                                if (Build.VERSION.SDK_INT > 22) {
                                    ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                                    return;
                                }
                                Intent editor = new Intent(Splash.this, Editor.class);
                                // finish() only marks this activity to close, so the startActivity
                                // call after it still launches Editor.
                                finish();
                                startActivity(editor);
                            }
                        } else {

                            if (Build.VERSION.SDK_INT > 22) {
                                ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                                return;
                            }
                            Intent editor = new Intent(Splash.this, Editor.class);
                            finish();
                            startActivity(editor);
                        }
                    }else if(Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                        fbActionType = 1;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                            interstitialAd.show();
                        } else {
                            if (Build.VERSION.SDK_INT > 22) {
                                ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                                return;
                            }
                            Intent editor = new Intent(Splash.this, Editor.class);
                            finish();
                            startActivity(editor);
                        }
                    }
                }else {

                    if (Build.VERSION.SDK_INT > 22) {
                        ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        return;
                    }
                    Intent editor = new Intent(Splash.this, Editor.class);
                    finish();
                    startActivity(editor);
                }
                }
        });
        deleteButton = findViewById(R.id.borrar);
        // Same ad gating as the add button, with 2 as the action type. Without an ad shown, it
        // switches delete mode: off if it was on; otherwise on, with swap and share turned off.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
                    if (Splace_Activity.adNetworks.get(0).adType.equals("admob")) {
                        actionType = 2;
                        if (AdConfig.admobEnabled == true) {
                            if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {

                                if (deleteMode) {
                                    deleteMode = false;
                                    deleteButton.setAlpha(1.0f);
                                } else {
                                    swapMode = false;
                                    deleteMode = true;
                                    shareMode = false;
                                    // Alpha 0.5 dims the button of the active mode, and 1.0
                                    // restores a button whose mode was just turned off.
                                    deleteButton.setAlpha(0.5f);
                                    shareButton.setAlpha(1.0f);
                                }
                            }
                        } else {

                            if (deleteMode) {
                                deleteMode = false;
                                deleteButton.setAlpha(1.0f);
                            } else {
                                swapMode = false;
                                deleteMode = true;
                                shareMode = false;
                                deleteButton.setAlpha(0.5f);
                                shareButton.setAlpha(1.0f);
                            }
                        }
                    }else if(Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                        fbActionType = 2;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                            interstitialAd.show();
                        } else {
                            if (deleteMode) {
                                deleteMode = false;
                                deleteButton.setAlpha(1.0f);
                            } else {
                                swapMode = false;
                                deleteMode = true;
                                shareMode = false;
                                deleteButton.setAlpha(0.5f);
                                shareButton.setAlpha(1.0f);
                            }
                        }
                    }
                }else {
                    if (deleteMode) {
                        deleteMode = false;
                        deleteButton.setAlpha(1.0f);
                    } else {
                        swapMode = false;
                        deleteMode = true;
                        shareMode = false;
                        deleteButton.setAlpha(0.5f);
                        shareButton.setAlpha(1.0f);
                    }
                }

            }
        });

        shareButton = findViewById(R.id.compartir);
        // Share mode switches without any ad gating. Turning it on clears delete and swap mode and
        // restores the delete button's alpha.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareMode){
                    shareMode = false;
                    shareButton.setAlpha(1.0f);
                }else{
                    swapMode = false;
                    shareMode = true;
                    deleteMode = false;
                    shareButton.setAlpha(0.5f);
                    deleteButton.setAlpha(1.0f);
                }

            }
        });

        swapButton = findViewById(R.id.intercambiar);
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching swap on clears delete and share mode and restores their buttons.
                if(swapMode){
                    swapMode = false;
                    swapButton.setAlpha(1.0f);
                }else{
                    swapMode = true;
                    deleteMode = false;
                    shareMode = false;
                    swapButton.setAlpha(0.5f);
                    deleteButton.setAlpha(1.0f);
                    shareButton.setAlpha(1.0f);
                }

            }
        });

        // The activity is passed both as the context field and as the activity argument.
        imageAdapter = new NoteGalleryAdapter(context, this);

        //imagen grid
        imageGrid = findViewById(R.id.imagenesGrid);
        imageGrid.setAdapter(imageAdapter);

        // Each tap first flips the cell's look: a selected cell is dimmed to 0.5 and deselected,
        // and any other cell goes to full alpha and becomes selected. The active mode then decides
        // the action; with no mode, the note opens in Editor.
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (v.isSelected()) {
                    v.setSelected(false);
                    v.setAlpha(0.5f);
                } else {
                    imageGrid.invalidate();
                    v.setAlpha(1.0f);
                    v.setSelected(true);

                }

                if (deleteMode || swapMode || shareMode) {

                    if(shareMode){
                        Activity activity = Splash.this;
                        // The same preference file, named by the R.string.slug resource, holds the
                        // note paths for the share, swap and delete flows.
                        SharedPreferences prefs = activity.getSharedPreferences(activity.getResources().getString(R.string.slug), Context.MODE_PRIVATE);
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpg");
                        // The key suffix is the one-based position, so a tap on grid position 2
                        // shares the file stored under "nota3". FileProvider resolves the
                        // authority package name plus ".provider", and getUriForFile throws when
                        // no provider is set up for that authority or the file lies outside its
                        // configured paths.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Splash.this, getPackageName() + ".provider",
                                new File(prefs.getString("nota" + (position + 1), ""))));
                        // The system chooser lists the apps that can take an image/jpg stream,
                        // with "Share" as its title.
                        startActivity(Intent.createChooser(shareIntent, "Share"));

                    }else if (deleteMode) {

                        // Copied to a final local so the dialog's button listener can capture it.
                        final int posicion = position;

                        //VENTANA DE DIALOGO
                        final Context context = Splash.this.context;
                        // The dialog is built entirely in code: a white vertical layout holding a
                        // black centred message and a row with a yes button and a no button.
                        final Dialog dialog = new Dialog(context);

                        dialog.setTitle(context.getResources().getString(R.string.borrar));
                        LinearLayout layout = new LinearLayout(context);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setBackgroundColor(Color.WHITE);

                        TextView titulo = new TextView(context);
                        titulo.setTextColor(Color.BLACK);
                        titulo.setGravity(Gravity.CENTER_HORIZONTAL);

                        titulo.setText(context.getResources().getString(R.string.quieresborrar));
                        titulo.setWidth(300);
                        titulo.setPadding(30, 30, 30, 30);
                        layout.addView(titulo);

                        LinearLayout botonera = new LinearLayout(context);
                        botonera.setOrientation(LinearLayout.HORIZONTAL);
                        botonera.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                        Button si = new Button(context);
                        si.setText(context.getResources().getString(R.string.si));
                        // The yes button hands the zero-based position and the dialog to
                        // DeleteNoteListener. The no button only gets the dialog, through
                        // DialogDismissListener.
                        si.setOnClickListener(new DeleteNoteListener(context,posicion,dialog));
                        botonera.addView(si);

                        Button no = new Button(context);
                        no.setText(context.getResources().getString(R.string.no));
                        no.setOnClickListener(new DialogDismissListener(dialog));
                        botonera.addView(no);

                        layout.addView(botonera);

                        dialog.setContentView(layout);
                        //VENTANA DE DIALOGO

                        dialog.show();
                        return;
                    } else if (swapMode) {
                        //Encontrar posición el path de la imagen en la memoria
                        Activity activity = Splash.this;
                        SharedPreferences prefs = activity.getSharedPreferences(activity.getResources().getString(R.string.slug), Context.MODE_PRIVATE);

                        // The first pick fills slot 0 and the second fills slot 1. For example,
                        // tapping grid position 4 and then position 0 gives selectedPositions {5,
                        // 1}, with each slot's path read from "nota5" and "nota1".
                        selectedCount = selectedCount + 1;
                        selectedViews[selectedCount - 1] = v;
                        selectedPositions[selectedCount - 1] = position + 1;

                        selectedNotes[selectedCount - 1] = prefs.getString("nota" + (String.valueOf(position + 1)), "");
                        // The swap starts only once two notes are picked; the first pick just
                        // records itself and waits.
                        if (selectedCount == 2) {

                            // Both animators move their views in opposite directions by the same
                            // amount, so each view lands where the other was.
                            ViewPropertyAnimator firstItemAnimator = selectedViews[0].animate();
                            ViewPropertyAnimator secondItemAnimator = selectedViews[1].animate();
                            // Integer division by 3, because the grid math here treats rows as
                            // three cells wide. For {5, 1}, |5 − 1| / 3 = 1.
                            int rowDifference = Math.abs(selectedPositions[0] - selectedPositions[1]) / 3;
                            //if selected items are at the same column
                            if(Math.abs(selectedPositions[0] - selectedPositions[1]) % 3 == 0){

                                if(selectedPositions[0] > selectedPositions[1]) {
                                    // Each row or column step adds 30 pixels of spacing to the
                                    // cell's height or width.
                                    firstItemAnimator.translationY(-(v.getHeight() + 30) * rowDifference);
                                    secondItemAnimator.translationY((v.getHeight() + 30) * rowDifference);
                                }else{
                                    firstItemAnimator.translationY((v.getHeight() + 30) * rowDifference);
                                    secondItemAnimator.translationY(-(v.getHeight() + 30) * rowDifference);
                                }
                                // Here both animators are started explicitly; in the column
                                // branches below they are left to start on their own with the next
                                // frame.
                                firstItemAnimator.start();
                                secondItemAnimator.start();
                            }else{
                                //if selected first  item  at first column
                                if(selectedPositions[0] % 3 == 1){

                                    //if selected second item is at second column
                                    if(selectedPositions[1] % 3 == 2){
                                        // For {1, 5}, the first view moves one column right and
                                        // the second one column left. With rowDifference = 4 / 3 =
                                        // 1 and 1 < 5, the first moves down one row and the second
                                        // moves up one row.
                                        firstItemAnimator.translationX((v.getWidth() + 30));
                                        secondItemAnimator.translationX(-(v.getWidth() + 30));
                                        if(selectedPositions[0] > selectedPositions[1]){
                                            // When the lower pick sits in a column to the left of
                                            // the upper one, the difference falls short of a
                                            // multiple of 3, so the division loses a row and the
                                            // +1 puts it back. For {4, 2}: 2 / 3 = 0, and the
                                            // first view moves up 1 row.
                                            firstItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference + 1));
                                            secondItemAnimator.translationY((v.getHeight() + 30) * (rowDifference + 1));

                                        }else{
                                            firstItemAnimator.translationY((v.getHeight() + 30) * rowDifference);
                                            secondItemAnimator.translationY(-(v.getHeight() + 30) * rowDifference);
                                        }

                                    }else if(selectedPositions[1] % 3 == 0) {
                                        //if selected second item is at third column
                                        firstItemAnimator.translationX(2 * (v.getWidth() + 30));
                                        secondItemAnimator.translationX(2 * -(v.getWidth() + 30) );
                                        if(selectedPositions[0] > selectedPositions[1]){
                                            firstItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference + 1));
                                            secondItemAnimator.translationY((v.getHeight() + 30) * (rowDifference + 1));
                                        }else{
                                            firstItemAnimator.translationY((v.getHeight() + 30) * rowDifference);
                                            secondItemAnimator.translationY(-(v.getHeight() + 30) * rowDifference);
                                        }

                                    }
                                }else if(selectedPositions[0] % 3 == 2){
                            //if selected first item is at second column
                                    //if selected second item is at first column
                                    if(selectedPositions[1] % 3 == 1){
                                        // For {5, 1}: the first view moves one column left, and
                                        // since 5 > 1 it also moves up rowDifference = 1 row,
                                        // while the second moves right and down by the same
                                        // amounts.
                                        firstItemAnimator.translationX(-(v.getWidth() + 30));
                                        secondItemAnimator.translationX((v.getWidth() + 30));
                                        if(selectedPositions[0] > selectedPositions[1]){
                                            firstItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference));
                                            secondItemAnimator.translationY((v.getHeight() + 30) * (rowDifference));
                                        }else{
                                            // The first pick is further right but earlier, as in
                                            // {2, 4}: 2 / 3 = 0, so the +1 is needed to move the
                                            // first view down one row.
                                            firstItemAnimator.translationY((v.getHeight() + 30) * (rowDifference + 1));
                                            secondItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference + 1));
                                        }
                                    }else if(selectedPositions[1] % 3 == 0) {
                                        //if selected second item is at third column
                                        firstItemAnimator.translationX((v.getWidth() + 30));
                                        secondItemAnimator.translationX(-(v.getWidth() + 30) );
                                        if(selectedPositions[0] > selectedPositions[1]){
                                            firstItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference + 1));
                                            secondItemAnimator.translationY((v.getHeight() + 30) * (rowDifference + 1));
                                        }else{
                                            firstItemAnimator.translationY((v.getHeight() + 30) * rowDifference);
                                            secondItemAnimator.translationY(-(v.getHeight() + 30) * rowDifference);
                                        }
                                    }

                                }else if(selectedPositions[0] % 3 == 0){
                                    //if selected first item is at third column
                                    //if selected second item is at first column
                                    if(selectedPositions[1] % 3 == 1){
                                        // From the third column back to the first is two column
                                        // steps left for the first view, and two right for the
                                        // second.
                                        firstItemAnimator.translationX(-2 * (v.getWidth() + 30));
                                        secondItemAnimator.translationX(2 * (v.getWidth() + 30) );
                                        if(selectedPositions[0] > selectedPositions[1]){
                                            firstItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference));
                                            secondItemAnimator.translationY((v.getHeight() + 30) * (rowDifference));
                                        }else{
                                            firstItemAnimator.translationY((v.getHeight() + 30) * (rowDifference + 1));
                                            secondItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference + 1));
                                        }
                                    }else if(selectedPositions[1] % 3 == 2) {
                                        //if selected second item is at second column
                                        firstItemAnimator.translationX(-(v.getWidth() + 30));
                                        secondItemAnimator.translationX((v.getWidth() + 30) );
                                        if(selectedPositions[0] > selectedPositions[1]){
                                            firstItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference));
                                            secondItemAnimator.translationY((v.getHeight() + 30) * (rowDifference));
                                        }else{
                                            firstItemAnimator.translationY((v.getHeight() + 30) * (rowDifference + 1));
                                            secondItemAnimator.translationY(-(v.getHeight() + 30) * (rowDifference + 1));
                                        }
                                    }
                                }
                            }
                            // The listener goes on the second animator only, and both animations
                            // share the default duration. When it ends, each path is written under
                            // the other pick's key, the count is reset, and a new adapter redraws
                            // the grid in the saved order.
                            secondItemAnimator.setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    selectedCount = 0;
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("nota" + (String.valueOf(selectedPositions[0])), selectedNotes[1]);
                                    editor.putString("nota" + String.valueOf(selectedPositions[1]), selectedNotes[0]);
                                    // commit() writes the preferences synchronously, so the swap
                                    // is stored before the adapter is rebuilt on the next line.
                                    editor.commit();
                                    imageAdapter = new NoteGalleryAdapter(context,currentActivity);
                                    imageGrid.setAdapter(imageAdapter);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });


                        }
                    }
                } else {
                    // With no mode on, the path comes from the adapter's paths list at the
                    // zero-based position and is passed to Editor under the "img" extra; this
                    // activity then finishes.
                    String path = imageAdapter.paths.get(position);
                    Intent s = new Intent(Splash.this, com.elnenia.write.writenote.onscreen.Editor.class);
                    s.putExtra("img", path);
                    startActivity(s);
                    finish();
                }



            }
        });

    }

    // Only grantResults[0] decides the outcome. That entry is WRITE_EXTERNAL_STORAGE, the first
    // permission in every request above. The request code is not checked, because every request
    // here uses 1.
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent editor = new Intent(Splash.this, com.elnenia.write.writenote.onscreen.Editor.class);
            finish();
            startActivity(editor);
        } else {
            Toast.makeText(Splash.this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
        }
    }

    // Runs from the native banner's onAdLoaded. unregisterView detaches the ad from any views it
    // was bound to earlier, and then the banner layout is inflated into native_banner_ad_container
    // and the ad's text is bound to it. Inflating with attachToRoot false and then calling addView
    // keeps the layout parameters from the container while adding the view only once.
    public final void populateNativeBanner(NativeBannerAd ad) {
        // Unregister last ad
        ad.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeAdLayout);
        // The choices container is cleared before the options view is added, so it holds only the
        // one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable, and the icon
        // view is passed on its own for the ad to fill.
        ad.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }
}
