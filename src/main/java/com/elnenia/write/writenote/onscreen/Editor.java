/*
 * Runs a note editor screen where the user draws stroke layers, places photos and text labels on
 * one FrameLayout, and saves or shares the result as a JPEG. onCreate wires the colour swatches,
 * the stroke-width bar and every tool button, then waits for the first layout to load an optional
 * "img" extra and start a drawing layer. Touches on the overlay view go to onCanvasTouch, which
 * drags, pinch-scales and rotates the selected RotatableItem and selects an item on a tap. The
 * shared fields touchDownX/Y, startX/Y, the pinch start values and gestureState carry state
 * between touch events. The menu, text and save buttons show a loaded interstitial from the
 * network named by the first Splace_Activity.adNetworks entry, and otherwise run their action at
 * once.
 */
package com.elnenia.write.writenote.onscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.notes.ui.DotView;
import app.notes.ui.StrokeCanvas;
import app.notes.ui.ScaledImageView;
import app.notes.ui.LabelView;
import app.notes.ui.AdCloseListener;
import app.notes.ui.InterstitialListener;
import app.notes.ui.InterstitialAds;
import app.notes.ui.RotatableItem;
import app.notes.ui.RotatableFrame;
import app.notes.ui.ads.AdConfig;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.elnenia.write.writenote.onscreen.localad.Splace_Activity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps all editor state in public fields; RotatableFrame and the ad listener classes are built
 * with a reference to this activity.
 */
public class Editor extends Activity {
    /**
     * Tap-selectable items in the order they were added. ACTION_UP scans from the end, so a later
     * item wins where items overlap. Items are added by addImageFromPath and addTextElement,
     * emptied by the trash button and removed one at a time by deleteSelectedElement.
     */
    public ArrayList<RotatableItem> elements;
    /**
     * Filled from the "img" intent extra during the first layout pass, then loaded as an image
     * item.
     */
    public String intentImagePath;
    public InterstitialAd facebookAd;
    public com.google.android.gms.ads.InterstitialAd admobAd;

    /**
     * External storage root plus the slug string. Camera photos, resized copies and saved drawings
     * are all written here.
     */
    public String storageDir;

    /**
     * Holds the stroke layers, images, labels, the event overlay and the selection frame;
     * saveDrawing renders exactly this view.
     */
    public FrameLayout canvasFrame;
    /**
     * The frame drawn around the selected item. It is removed and rebuilt on every
     * showSelectionHandles call, and it stays null until something is selected for the first time.
     */
    public RotatableFrame selectionHandles = null;
    /**
     * Receives all canvas touches and forwards them to onCanvasTouch. It is brought to the front
     * after an image or label is added so it stays above them in drawing and touch order.
     */
    public View eventOverlay;

    public DotView strokeWidthView;
    public LinearLayout strokeContainer;
    /**
     * Static. takePhoto sets it before starting the camera, createResizedPhoto reads it when the
     * result arrives, and a gallery result overwrites it with the picked path.
     */
    public static String cameraImagePath;
    public static String lastPhotoPath;
    /**
     * Display names only. Position i is paired with the asset "fuente" + (i + 1) + ".otf" in
     * populateFontList, so the order here must match the asset numbering.
     */
    public ArrayList<String> fontNames = new ArrayList<String>(Arrays
            .asList("A little sunshine", "AgencyB", "AgencyR",
                    "AlexBrush-Regular", "AllerDisplay", "AmanticSC-Regular",
                    "ANDRKN", "ANDRKN2","Arial", "Arialbd", "Arialbi",
                    "Ariali", "Arialn", "Arialnb", "Arialnbi", "arialni",
                    "ariblk", "Barrio-Regular", "Bauhs93", "Bernhc", "Broadw",
                    "Candara", "Candarab", "Candarai", "Candaraz", "Candrb",
                    "Candrbcb", "Carrington", "CFJackStory-R", "Cicle_Fina",
                    "Cicle_Fina_Italic", "Cicle_Gordita", "Cicle_Gordita_Italic",
                    "Cicle_Semi", "Cicle_Semi_Italic", "Cicle_Shadow", "Concib",
                    "Concibb", "Concibw", "Coffe shop espresso", "DK Pmpernel", "edosz"));

    /**
     * The layer that new drawing goes to. Undo, stroke width, colour and the eraser all act on it,
     * and it is null until the first layer is created.
     */
    public StrokeCanvas currentStroke;
    /**
     * Set on ACTION_DOWN when the touch starts outside the selected item's box. Moves are then
     * ignored, but ACTION_UP still runs tap selection.
     */
    public boolean dragging;
    /**
     * Set to 1 by the drawing tools and to 3 when the text submenu opens. Colour clicks in mode 3
     * recolour the selected label instead of the stroke layer.
     */
    public int editMode = 0;
    /**
     * nextId increments before returning, so the first id it hands out is 126.
     */
    public int idCounter = 125;
    public float touchDownX;
    public float touchDownY;
    public float startX;
    public float startY;
    /**
     * Finger distance and finger angle recorded when a second pointer is first seen in
     * ACTION_MOVE. Scaling and rotation are measured against these values.
     */
    public double pinchStartDistance = 0;
    public double pinchStartDegrees = 0;
    /**
     * The item's angle at pinch start; the finger rotation is added to it.
     */
    public double elementStartAngle;
    /**
     * Width and width/height ratio at pinch start. Image resizing keeps this ratio, so a 300x200
     * image keeps 1.5.
     */
    public float startWidth;
    public float aspectRatio;
    public RotatableItem selectedElement;
    /**
     * Stack of stroke layers in creation order. Undo drops the last entry once its layer has
     * nothing left to undo.
     */
    public ArrayList<StrokeCanvas> strokes = new ArrayList<StrokeCanvas>();
    public int strokeCount = 0;
    /**
     * The tool-to-mode mapping. pencil1 uses toolThick, pencil2 uses toolMedium and pencil3 uses
     * toolThin. The medium tool gets a new layer on each colour change.
     */
    public int toolThin = StrokeCanvas.PEN_MODE;
    public int toolMedium = StrokeCanvas.BRUSH_MODE;
    public int toolThick = StrokeCanvas.FELTTIP_MODE;
    public int currentTool = toolThin;

    public ImageView menuButton, undoButton, saveButton, trashButton, pencil1Button, pencil2Button, pencil3Button, acceptSaveButton, cancelSaveButton, closeExitButton, okTextButton, cancelTextButton, addPhotoButton, galleryButton, imageButton, textButton, drawButton, shareButton, eraserButton;
    public LinearLayout colorBar, textSubmenu, fontListContainer, imageSubmenu, exitLayout;
    /**
     * Set by the colour swatches; the click on swatch 1 in onCreate gives it its first value.
     */
    public int selectedColor;
    public TextView colorNameText;
    public EditText textInput;
    public  View barPoint;
    /**
     * Pixel size of the selected label captured on ACTION_DOWN; it is the base value that pinch
     * scaling multiplies.
     */
    public float textSize = 10;


    /**
     * A small state machine driven by gestureState: 0 means a tap is still possible, 1 is a
     * one-finger drag, and 2 is a two-finger pinch that moves, scales and rotates the item. A tap
     * with no movement past the threshold ends in selection on ACTION_UP. Any drag or pinch ends
     * through endGesture, which redraws the handles at the new place.
     */
    public boolean onCanvasTouch(View view, MotionEvent event) {
        // Pointer 0 supplies the coordinates for every action, including the tap hit test.
        float x = event.getX(0);
        float y = event.getY(0);

        // getAction keeps the pointer-index bits for secondary pointer events, so a second finger
        // going down or up matches no case here. A second finger is only noticed through
        // getPointerCount in ACTION_MOVE.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // With nothing selected the down event is still consumed, so the matching
                // ACTION_UP arrives and can select an item.
                if (selectedElement == null) {
                    return true;
                }
                if (selectedElement instanceof LabelView) {
                    textSize = ((LabelView) selectedElement).getTextSize();
                }
                touchDownX = x;
                touchDownY = y;

                View element = (View) selectedElement;
                // The test uses the unrotated x, y, width and height. For an item at (100,100)
                // sized 200x50, a touch at (50,120) is outside, so the gesture is ignored.
                if (x < element.getX() || y < element.getY() || x > element.getX() + element.getWidth() || y > element.getY() + element.getHeight()) {
                    // gestureState stays 0 here, so lifting the finger still runs the tap hit test
                    // and can select another item.
                    dragging = true;
                    return true;
                } else {
                    dragging = false;
                }

                // Every image on the canvas switches to its thumbnail while one image is being
                // handled; endGesture switches them back.
                if (selectedElement instanceof ScaledImageView) {
                    showThumbnailsOnAll();
                }

                // Baseline for one-finger moves: the new position is this start plus the finger's
                // offset from touchDownX/Y.
                startX = selectedElement.getX();
                startY = selectedElement.getY();
                // The selection frame is hidden during the gesture and rebuilt by endGesture at
                // the final position and angle.
                canvasFrame.removeView(selectionHandles);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    return true;
                }
                if (selectedElement == null) {
                    return false;
                }
                // Once a pinch has begun, dropping to one finger stops all updates until the
                // gesture ends.
                if (gestureState == 2 && event.getPointerCount() < 2) {
                    return false;
                }

                // The gesture type is decided only once per gesture. A second pointer makes it a
                // pinch; otherwise it becomes a drag after the finger passes the threshold.
                if (gestureState == 0) {
                    if (event.getPointerCount() == 2) {
                        gestureState = 2;
                        float diffX = event.getX(0) - event.getX(1);
                        float diffY = event.getY(0) - event.getY(1);
                        pinchStartDistance = Math.sqrt(diffX * diffX + diffY * diffY);
                        pinchStartDegrees = Math.toDegrees(Math.atan2(diffX, diffY));
                        elementStartAngle = selectedElement.getAngulo();

                        View element = (View) selectedElement;
                        startWidth = element.getWidth();
                        aspectRatio = ((float) element.getWidth()) / element.getHeight();
                    } else {
                        float diffX = x - touchDownX;
                        float diffY = y - touchDownY;
                        double distance = Math.sqrt(diffX * diffX + diffY * diffY);
                        // The threshold is one fifteenth of the canvas width, using integer
                        // division. A 1080 px canvas gives 72 px of tap tolerance before a drag
                        // starts.
                        double threshold = canvasFrame.getWidth() / 15;

                        // Below the threshold nothing moves, so small jitters during a tap do not
                        // shift the item.
                        if (distance > threshold) {
                            gestureState = 1;
                        }
                    }
                }

                if (gestureState == 1 || gestureState == 2) {
                    View element = (View) selectedElement;


                    // With two fingers, the item's centre follows the midpoint between them.
                    // Fingers at (100,200) and (300,400) on a 100x50 item give a midpoint of
                    // (200,300) and a position of (150,275).
                    if (event.getPointerCount() == 2) {
                        //translating with two-finger gesture
                        float newX = event.getX(1);
                        float newY = event.getY(1);

                        if (element == null) {
                            return false;
                        }
                        element.setX(x + (newX - x) / 2 - element.getWidth() / 2);
                        element.setY(y + (newY - y) / 2 - element.getHeight() / 2);
                    } else {
                        //translating with one-finger gesture, or while scaling/rotating
                        float deltaX = x - touchDownX;
                        float deltaY = y - touchDownY;

                        if (element != null) {
                            // view is the overlay passed in by the touch listener, so the clamp
                            // uses the overlay's size.
                            int newLeft = Math.max(-element.getWidth(), (int) (startX + deltaX));
                            newLeft = Math.min(view.getWidth(), newLeft);
                            int newTop = Math.max(-element.getHeight(), (int) (startY + deltaY));
                            newTop = Math.min(view.getHeight(), newTop);

                            element.setX(newLeft);
                            element.setY(newTop);
                        }
                    }
                }

                if (gestureState == 2) {
                    if (event.getPointerCount() == 1) {
                        return false;
                    }

                    float diffX = event.getX(0) - event.getX(1);
                    float diffY = event.getY(0) - event.getY(1);
                    double distance = Math.sqrt(diffX * diffX + diffY * diffY);
                    // The change is in pixels, not a ratio. Image width grows by exactly the
                    // change in finger distance: startWidth 300 with fingers going from 200 to 260
                    // gives 360x240 at ratio 1.5.
                    double scaleDifference = distance - pinchStartDistance;

                    View element = (View) selectedElement;
                    if (element instanceof ScaledImageView) {

                        double newWidth = startWidth + scaleDifference;
                        element.setLayoutParams(new FrameLayout.LayoutParams((int) newWidth, (int) (newWidth / aspectRatio)));
                    }
                    // The new size in pixels is (current distance / start distance) times textSize.
                    // textSize is read at ACTION_DOWN. For example, textSize 40 with the fingers
                    // spread to twice the start distance gives 40 * 2 = 80.
                    if (element instanceof LabelView) {
                        ((LabelView) element).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((scaleDifference + pinchStartDistance) / pinchStartDistance * textSize));
                    }

                    // New angle = start angle + (start finger angle − current finger angle). For
                    // example, fingers starting at 90° and now at 60° turn an item at 10° to 40°.
                    double angle = Math.toDegrees(Math.atan2(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
                    selectedElement.setAngulo(pinchStartDegrees - angle + elementStartAngle);
                }
                return true;
            }
            // Only a gesture still in state 0 counts as a tap. The scan runs from the end, so the
            // most recently added item under the finger is chosen. The inequalities are strict, so
            // a touch exactly on an edge misses.
            case MotionEvent.ACTION_UP: {
                if (gestureState == 0) {
                    //try to select an element
                    for (int i = elements.size() - 1; i >= 0; i--) {
                        RotatableItem element = elements.get(i);
                        float left = element.getX();
                        float top = element.getY();
                        int width = element.getWidth();
                        int height = element.getHeight();

                        if (!(left >= x || top >= y || left + width <= x || top + height <= y)) {
                            selectElement(element);
                            // endGesture calls selectElement again on the same item. The handles
                            // are removed before they are rebuilt, so only one frame remains.
                            endGesture();
                            return false;
                        }
                    }
                }
                // Reached after a drag, a pinch, or a tap that hit nothing. The state is reset and
                // the current selection is redrawn.
                endGesture();
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1344 comes from takePhoto, which has the camera write to cameraImagePath. A
        // resized copy of that photo is the one added to the canvas.
        if (requestCode == 1344 && resultCode == Activity.RESULT_OK) {
            // createResizedPhoto returns its path even when loading or writing fails. In that case
            // addImageFromPath cannot load the file and shows its toast.
            lastPhotoPath = createResizedPhoto();
            addImageFromPath(lastPhotoPath);
        }
        // Request code 0 comes from pickImageFromGallery.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            try {
                String imagePath = null;
                Uri pickedImage = data.getData();

                // Content URIs are resolved through the DATA column and file URIs through their
                // path. Any other scheme, or a failed query, leaves imagePath null. In that case
                // addImageFromPath shows its error toast and adds no view.
                if ("content".equalsIgnoreCase(pickedImage.getScheme())) {
                    try {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(pickedImage, filePathColumn, null, null, null);
                        // A missing DATA column, or a null cursor, throws here. The inner catch
                        // leaves imagePath null.
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    } catch (Exception e) {
                    }
                } else if ("file".equalsIgnoreCase(pickedImage.getScheme())) {
                    imagePath = pickedImage.getPath();
                }
                // The picked path overwrites the static camera path as well.
                cameraImagePath = imagePath;
                addImageFromPath(cameraImagePath);
            } catch (Exception e) {
            }
        }
    }



    public int gestureState = 0;

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // super is not called, so Back opens the exit panel instead of finishing the activity.
        this.exitLayout.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Set just before a loaded interstitial is shown: 1 by the text button, 2 by save and 3 by the
     * menu.
     */
    public int admobActionType;
    public int facebookActionType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, as it does here, or the platform
        // throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);



        this.setContentView(R.layout.editor);

        // Only the first entry of Splace_Activity.adNetworks decides which interstitial kind is
        // created here and shown by the menu, text and save buttons.
        if (Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
            if (Splace_Activity.adNetworks.get(0).adType.equals("admob")) {

                try {
                    // Built with the application context. Any failure while creating or loading
                    // leaves admobAd as it stands and is swallowed.
                    this.admobAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    this.admobAd.setAdUnitId(AdConfig.admobInterstitialId);
                    this.admobAd.setAdListener(new AdCloseListener(this));
                    loadAdmobInterstitial();

                } catch (Exception e) {
                }
            } else if (Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                // Built with this activity and the interstitial id carried by the same adNetworks
                // entry.
                this.facebookAd = new InterstitialAd(this, Splace_Activity.adNetworks.get(0).facebookInterstitialId);
                try {
                    facebookAd.setAdListener(new InterstitialListener(this));
                    facebookAd.loadAd();
                } catch (Exception e) {
                }
            }
        }

        // Called once each time the editor opens, whichever network was chosen.
        InterstitialAds.showInterstitial(this);

        // Built from the public external storage root, not app-private storage.
        this.storageDir = Environment.getExternalStorageDirectory().getPath() + "/" + getString(R.string.slug);
        File fileStorageDirId = new File(storageDir);
        if (!fileStorageDirId.exists()) {
            // mkdir creates only the last directory level, and its result is ignored. If it fails,
            // later file writes fail and are handled at those writes.
            fileStorageDirId.mkdir();
        }
        this.elements = new ArrayList<RotatableItem>();
        canvasFrame = findViewById(R.id.contenedor);
        eventOverlay = findViewById(R.id.eventos);
        this.strokeContainer = this.findViewById(R.id.grosorview);
        this.strokeWidthView = new DotView(this);
        this.strokeContainer.addView(this.strokeWidthView);
        this.textSubmenu = this.findViewById(R.id.submenu_texto);
        this.fontListContainer = this.findViewById(R.id.scrollTextFont);
        this.imageSubmenu = this.findViewById(R.id.submenu_img);

        exitLayout = this.findViewById(R.id.exit_layout);
        acceptSaveButton = findViewById(R.id.accept_save);
        closeExitButton = findViewById(R.id.close_exit_layout);
        cancelSaveButton = findViewById(R.id.cancel_save);

        this.colorNameText = this.findViewById(R.id.nombrecolor);
        this.colorBar = this.findViewById(R.id.color);
        // Swatch views "color1".."colorN" and colour resources "c1".."cN" are looked up by name,
        // with N = colorCount (20). The field is initialised before onCreate runs, even though it
        // is declared further down.
        for (int i = 1; i <= colorCount; i++) {
            final String colorName = "c" + i;
            String colorId = "color" + i;
            int viewId = getResources().getIdentifier(colorId, "id", getPackageName());
            final int colorResId = getResources().getIdentifier(colorName, "color", getPackageName());
            ImageView view = findViewById(viewId);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = getResources().getColor(colorResId);
                    colorBar.setBackgroundColor(selectedColor);
                    colorNameText.setText(getResources().getString(colorResId));
                    // In text mode only a selected label and the input field are recoloured; no
                    // stroke layer changes.
                    if (editMode == 3) {
                        if (selectedElement instanceof LabelView) {
                            ((LabelView) selectedElement).setTextColor(selectedColor);
                            textInput.setTextColor(selectedColor);
                        }
                    } else if (currentStroke != null) {
                        // The medium tool starts a fresh layer for the new colour, and setColor
                        // below then applies to that new layer.
                        if (currentTool == toolMedium) {
                            currentStroke = new StrokeCanvas(Editor.this, currentTool, selectedColor);
                            canvasFrame.addView(currentStroke);
                            strokes.add(currentStroke);
                            strokeCount++;
                        }
                        currentStroke.setColor(selectedColor);
                    }
                }
            });
            // Clicks swatch 1 in code so selectedColor and the colour bar start from c1. At that
            // point editMode is 0 and currentStroke is null, so no layer is touched.
            if (i == 1) {
                view.performClick();
            }
        }
        this.acceptSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Saves first, then leaves for Splash, which removes every canvas view.
                saveDrawing();
                exitToSplash();
            }
        });

        this.closeExitButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                exitLayout.setVisibility(LinearLayout.GONE);
            }
        });
        this.cancelSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaves without saving.
                exitToSplash();
            }
        });

        this.menuButton = findViewById(R.id.botonMenu);
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if (Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
                    if (Splace_Activity.adNetworks.get(0).adType.equals("admob")) {
                        admobActionType = 3;
                        if (AdConfig.admobEnabled) {
                            // When the ad is loaded, only the ad is shown; the exit panel is not
                            // opened in this handler.
                            if (admobAd.isLoaded()) {
                                admobAd.show();
                            } else {
                                hideSubmenus();
                                resetToolIcons();
                                menuButton.setImageResource(R.drawable.b_menu_sel);
                                exitLayout.setVisibility(LinearLayout.VISIBLE);
                                InterstitialAds.showInterstitial(Editor.this);
                            }
                        } else {
                            hideSubmenus();
                            resetToolIcons();
                            menuButton.setImageResource(R.drawable.b_menu_sel);
                            exitLayout.setVisibility(LinearLayout.VISIBLE);
                            InterstitialAds.showInterstitial(Editor.this);
                        }
                    } else if (Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                        facebookActionType = 3;

                        if (facebookAd != null) {
                            if (facebookAd.isAdLoaded()) {
                                facebookAd.show();
                            } else {
                                hideSubmenus();
                                resetToolIcons();
                                menuButton.setImageResource(R.drawable.b_menu_sel);
                                exitLayout.setVisibility(LinearLayout.VISIBLE);
                                InterstitialAds.showInterstitial(Editor.this);
                            }
                        } else {
                            hideSubmenus();
                            resetToolIcons();
                            menuButton.setImageResource(R.drawable.b_menu_sel);
                            exitLayout.setVisibility(LinearLayout.VISIBLE);
                            InterstitialAds.showInterstitial(Editor.this);
                        }
                    }
                } else {
                    hideSubmenus();
                    resetToolIcons();
                    menuButton.setImageResource(R.drawable.b_menu_sel);
                    exitLayout.setVisibility(LinearLayout.VISIBLE);
                    InterstitialAds.showInterstitial(Editor.this);
                }
            }
        });

        this.undoButton = findViewById(R.id.botonDeshacer);
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetToolIcons();
                // When undo() on the current layer returns false and layers remain, that layer's
                // view is removed, the last list entry is dropped and the previous layer becomes
                // current.
                if (!currentStroke.undo() && strokes.size() > 0) {
                    canvasFrame.removeView(currentStroke);
                    strokes.remove(strokes.size() - 1);
                    // If the list is now empty, currentStroke still refers to the layer that was
                    // just removed.
                    if (strokes.size() > 0) {
                        currentStroke = strokes.get(strokes.size() - 1);
                    }
                }
            }
        });
        // Only swaps the pressed icon. Returning false lets the click listener still fire.
        this.undoButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        undoButton.setImageResource(R.drawable.b_atras_sel);
                        break;
                    case MotionEvent.ACTION_UP:
                        undoButton.setImageResource(R.drawable.b_atras);
                        break;
                }
                return false;
            }
        });

        textInput = findViewById(R.id.editText);
        // Each edit copies the input text into the selected label, recolours it with selectedColor
        // and rebuilds the frame to fit its new size.
        textInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (selectedElement instanceof LabelView) {
                    LabelView labelView = (LabelView) selectedElement;
                    labelView.setText(textInput.getText().toString());
                    // measure(0, 0) passes unspecified specs, so the label reports the size its
                    // text wants. showSelectionHandles sizes the frame for labels from this
                    // measurement.
                    labelView.measure(0, 0);
                    labelView.setTextColor(selectedColor);
                    showSelectionHandles();
                }
            }
        });

        // Each pencil clears the selection, switches to drawing mode and stacks a new layer with
        // its tool and the current colour.
        this.pencil1Button = findViewById(R.id.pincel1);
        this.pencil1Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSelection();
                hideMenus();
                editMode = 1;
                currentTool = toolThick;
                currentStroke = new StrokeCanvas(Editor.this, currentTool, selectedColor);
                strokeCount++;
                strokes.add(currentStroke);
                canvasFrame.addView(currentStroke);
            }
        });
        this.pencil2Button = findViewById(R.id.pincel2);
        this.pencil2Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSelection();
                hideMenus();
                editMode = 1;
                currentTool = toolMedium;
                currentStroke = new StrokeCanvas(Editor.this, currentTool, selectedColor);
                strokeCount++;
                strokes.add(currentStroke);
                canvasFrame.addView(currentStroke);
                // Only the medium pencil sets the colour again after the layer is created.
                currentStroke.setColor(selectedColor);
            }
        });
        this.pencil3Button = findViewById(R.id.pincel3);
        this.pencil3Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSelection();
                hideMenus();
                editMode = 1;
                currentTool = toolThin;
                currentStroke = new StrokeCanvas(Editor.this, currentTool, selectedColor);
                strokeCount++;
                strokes.add(currentStroke);
                canvasFrame.addView(currentStroke);
            }
        });

        this.barPoint = this.findViewById(R.id.barra_punto);
        this.findViewById(R.id.contenedor_barra).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                View container = findViewById(R.id.contenedor_barra);
                // The thumb is centred on the finger and kept within [0, container width − thumb
                // width].
                float newX = Math.min(container.getWidth() - barPoint.getWidth(), Math.max(0, event.getX() - barPoint.getWidth()/2));
                barPoint.setX(newX);
                // Width is the thumb position divided by 12, with a minimum of 1. Position 240
                // gives 20, and position 6 gives 0.5, raised to 1.
                float strokeWidth = Math.max(1, newX/12);
                strokeWidthView.setStrokewidth(strokeWidth);
                // The preview dot follows every event, but the current layer only gets the new
                // width when the finger lifts.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                if (currentStroke != null) {
                    currentStroke.setStrokewidth(strokeWidth);
                }
                return false;
            }
        });

        this.eraserButton = findViewById(R.id.botonGoma);
        this.eraserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetToolIcons();
                eraserButton.setImageResource(R.drawable.b_goma_sel);
                // The eraser only works once a layer exists. It stacks a new thin-tool layer
                // painted in colour c11.
                if (currentStroke != null) {
                    currentStroke = new StrokeCanvas(Editor.this, toolThin, selectedColor);
                    strokeCount++;
                    strokes.add(currentStroke);
                    canvasFrame.addView(currentStroke);
                    currentStroke.setColor(getResources().getColor(R.color.c11));
                }
            }
        });
        this.imageButton = findViewById(R.id.botonImg);
        this.imageButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                resetToolIcons();
                imageButton.setImageResource(R.drawable.b_img_sel);
                // A second tap closes the submenu; the first tap closes the text submenu and opens
                // the image one.
                if (imageSubmenu.getVisibility() == LinearLayout.VISIBLE) {
                    hideSubmenus();
                    return;
                }
                textSubmenu.setVisibility(LinearLayout.GONE);
                imageSubmenu.setVisibility(LinearLayout.VISIBLE);
            }
        });
        this.textButton = findViewById(R.id.botonTexto);
        this.textButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                if (Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
                    if (Splace_Activity.adNetworks.get(0).adType.equals("admob")) {
                        admobActionType = 1;
                        if (AdConfig.admobEnabled) {
                            if (admobAd.isLoaded()) {
                                admobAd.show();
                            } else {
                                resetToolIcons();
                                textButton.setImageResource(R.drawable.b_text_sel);
                                // Opening the text submenu sets text mode and rebuilds the font
                                // list; tapping again while it is open closes the menus.
                                if (textSubmenu.getVisibility() != LinearLayout.VISIBLE) {
                                    hideMenus();
                                    textSubmenu.setVisibility(LinearLayout.VISIBLE);
                                    editMode = 3;
                                    populateFontList();
                                } else {
                                    hideMenus();
                                }
                            }
                        } else {
                            resetToolIcons();
                            textButton.setImageResource(R.drawable.b_text_sel);
                            if (textSubmenu.getVisibility() != LinearLayout.VISIBLE) {
                                hideMenus();
                                textSubmenu.setVisibility(LinearLayout.VISIBLE);
                                editMode = 3;
                                populateFontList();
                            } else {
                                hideMenus();
                            }
                        }


                    } else if (Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                        facebookActionType = 1;

                        if (facebookAd != null) {
                            if (facebookAd.isAdLoaded()) {
                                facebookAd.show();
                            } else {
                                resetToolIcons();
                                textButton.setImageResource(R.drawable.b_text_sel);
                                if (textSubmenu.getVisibility() != LinearLayout.VISIBLE) {
                                    hideMenus();
                                    textSubmenu.setVisibility(LinearLayout.VISIBLE);
                                    editMode = 3;
                                    populateFontList();
                                } else {
                                    hideMenus();
                                }
                            }
                        } else {
                            resetToolIcons();
                            textButton.setImageResource(R.drawable.b_text_sel);
                            if (textSubmenu.getVisibility() != LinearLayout.VISIBLE) {
                                hideMenus();
                                textSubmenu.setVisibility(LinearLayout.VISIBLE);
                                editMode = 3;
                                populateFontList();
                            } else {
                                hideMenus();
                            }
                        }
                    }
                } else {
                    resetToolIcons();
                    textButton.setImageResource(R.drawable.b_text_sel);
                    if (textSubmenu.getVisibility() != LinearLayout.VISIBLE) {
                        hideMenus();
                        textSubmenu.setVisibility(LinearLayout.VISIBLE);
                        editMode = 3;
                        populateFontList();
                    } else {
                        hideMenus();
                    }
                }
            }
        });

        this.okTextButton = findViewById(R.id.ok_text);
        this.okTextButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // A new label takes the input's text, typeface and current colour. It is added on
                // top and selected, and selecting it copies its text back into the input.
                LabelView newLabelView = new LabelView(Editor.this);
                textSubmenu.setVisibility(LinearLayout.GONE);
                newLabelView.setText(textInput.getText());
                newLabelView.setTypeface(textInput.getTypeface());
                newLabelView.setTextColor(textInput.getTextColors().getDefaultColor());
                addTextElement(newLabelView);
                selectElement(newLabelView);
            }
        });
        this.cancelTextButton = findViewById(R.id.cancel_text);
        this.cancelTextButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                textSubmenu.setVisibility(LinearLayout.GONE);
            }
        });
        this.drawButton = findViewById(R.id.botonDibujo);
        this.drawButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startDrawing();
            }
        });
        this.shareButton = findViewById(R.id.botonCompartir);
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetToolIcons();
                // Each share saves a new file and a new note entry first. An empty path from a
                // failed save makes shareImage return without sharing.
                shareImage(saveDrawing());
                InterstitialAds.showInterstitial(Editor.this);
            }
        });
        this.shareButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        shareButton.setImageResource(R.drawable.b_compartir_sel);
                        break;
                    case MotionEvent.ACTION_UP:
                        shareButton.setImageResource(R.drawable.b_compartir);
                        break;
                }
                return false;
            }
        });

        addPhotoButton = findViewById(R.id.botonAddPhoto);
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                takePhoto();
            }
        });
        galleryButton = findViewById(R.id.botonAddGaleria);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                pickImageFromGallery();
            }
        });

        this.saveButton = findViewById(R.id.botonGuardar);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Splace_Activity.adNetworks != null && Splace_Activity.adNetworks.size() > 0) {
                    if (Splace_Activity.adNetworks.get(0).adType.equals("admob")) {
                        admobActionType = 2;
                        if (AdConfig.admobEnabled) {
                            if (admobAd.isLoaded()) {
                                admobAd.show();
                            } else {
                                // In this branch showInterstitial is called both before and after
                                // the save.
                                InterstitialAds.showInterstitial(Editor.this);
                                resetToolIcons();
                                saveDrawing();
                                InterstitialAds.showInterstitial(Editor.this);
                            }
                        } else {
                            InterstitialAds.showInterstitial(Editor.this);
                            resetToolIcons();
                            saveDrawing();
                            InterstitialAds.showInterstitial(Editor.this);
                        }
                    } else if (Splace_Activity.adNetworks.get(0).adType.equals("fb")) {
                        facebookActionType = 2;

                        if (facebookAd != null) {
                            if (facebookAd.isAdLoaded()) {
                                facebookAd.show();
                            } else {
                                InterstitialAds.showInterstitial(Editor.this);
                                resetToolIcons();
                                saveDrawing();
                                InterstitialAds.showInterstitial(Editor.this);
                            }
                        } else {
                            InterstitialAds.showInterstitial(Editor.this);
                            resetToolIcons();
                            saveDrawing();
                            InterstitialAds.showInterstitial(Editor.this);
                        }
                    }
                } else {
                    InterstitialAds.showInterstitial(Editor.this);
                    resetToolIcons();
                    saveDrawing();
                    InterstitialAds.showInterstitial(Editor.this);
                }
            }
        });
        this.saveButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        saveButton.setImageResource(R.drawable.b_guardar_sel);
                        break;
                    case MotionEvent.ACTION_UP:
                        saveButton.setImageResource(R.drawable.b_guardar);
                        break;
                }
                return false;
            }
        });
        this.trashButton = findViewById(R.id.botonPapelera);
        this.trashButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetToolIcons();
                // Views, elements, strokes and the selection are cleared. The overlay is put back,
                // and a fresh stroke layer above it takes the next drawing.
                canvasFrame.removeAllViews();
                elements.clear();
                strokes.clear();
                clearSelection();
                // removeAllViews also detached the overlay, so it is added back to keep canvas
                // touches working.
                canvasFrame.addView(eventOverlay);
                eventOverlay.bringToFront();
                // The first stroke layer is created with the current tool and colour. The
                // strokeCount counter is not changed.
                currentStroke = new StrokeCanvas(Editor.this, currentTool, selectedColor);
                strokes.add(currentStroke);
                canvasFrame.addView(currentStroke);
                canvasFrame.invalidate();
                InterstitialAds.showInterstitial(Editor.this);
            }
        });
        this.trashButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        trashButton.setImageResource(R.drawable.b_borrar_sel);
                        break;
                    case MotionEvent.ACTION_UP:
                        trashButton.setImageResource(R.drawable.b_borrar);
                        break;
                }
                return false;
            }
        });
        // The listener removes itself, so it runs once, after the frame has been given its size.
        canvasFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                canvasFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (Editor.this.getIntent().hasExtra("img")) {
                    Editor.this.intentImagePath = Editor.this.getIntent().getExtras().getString("img");
                    Editor.this.addImageFromPath(Editor.this.intentImagePath);
                }
                // Creates the first stroke layer. Until this runs, currentStroke is null and the
                // eraser does nothing.
                Editor.this.startDrawing();
            }
        });


        eventOverlay.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return onCanvasTouch(view, event);
            }
        });
    }


    /**
     * admobAd must already exist. The request carries the test-device string as given.
     */
    public final void loadAdmobInterstitial() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequestModel = requestBuilder.build();

        this.admobAd.loadAd(adRequestModel);
    }


    /**
     * Undoes showThumbnailsOnAll by calling showFullImage on every image child of the canvas.
     */
    public void showFullImageOnAll() {
        int childCount = canvasFrame.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (canvasFrame.getChildAt(i) instanceof ScaledImageView) {
                ((ScaledImageView) canvasFrame.getChildAt(i)).showFullImage();
            }
        }
    }

    /**
     * Views are detached and a collection is requested before this activity finishes and Splash
     * starts.
     */
    public void exitToSplash() {
        canvasFrame.removeAllViews();
        System.gc();
        finish();
        startActivity(new Intent(this, Splash.class));
    }

    /**
     * The FileProvider authority is the package name plus ".provider" and must match the manifest.
     * A file URI is not passed. An empty path, from a save that failed, shares nothing.
     */
    public void shareImage(String localPath) {
        if (localPath.isEmpty()) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The result goes through a chooser, so the user picks the receiving app.
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(localPath)));
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Used by the draw button and at the first layout. The selection is cleared and the menus
     * hidden before a new layer is stacked.
     */
    public void startDrawing() {
        resetToolIcons();
        drawButton.setImageResource(R.drawable.b_trazo_sel);
        clearSelection();
        hideMenus();
        editMode = 1;
        currentStroke = new StrokeCanvas(this, currentTool, selectedColor);
        strokeCount++;
        strokes.add(currentStroke);
        canvasFrame.addView(currentStroke);
    }

    /**
     * Sets every toolbar icon back to its normal drawable. Callers then mark their own button as
     * selected.
     */
    public void resetToolIcons() {
        saveButton.setImageResource(R.drawable.b_guardar);
        drawButton.setImageResource(R.drawable.b_trazo);
        shareButton.setImageResource(R.drawable.b_compartir);
        textButton.setImageResource(R.drawable.b_text);
        eraserButton.setImageResource(R.drawable.b_goma);
        imageButton.setImageResource(R.drawable.b_img);
        trashButton.setImageResource(R.drawable.b_borrar);
        undoButton.setImageResource(R.drawable.b_atras);
        menuButton.setImageResource(R.drawable.b_menu);
    }

    public int nextId() {
        idCounter++;
        return idCounter;
    }

    /**
     * Clears the gesture state so the next ACTION_MOVE decides again. If an image was being
     * handled, all images go back to full size. The selection frame is then rebuilt.
     */
    public void endGesture() {
        gestureState = 0;
        pinchStartDistance = 0;
        if (selectedElement instanceof ScaledImageView) {
            showFullImageOnAll();
        }
        selectElement(selectedElement);
    }

    /**
     * Selection handles are removed first so they are not drawn into the saved picture. The
     * background is painted first, or white when there is none. The frame is
     * then drawn on top and encoded as JPEG at quality 95.
     */
    public String saveDrawing() {
        // The preferences file named by the slug holds "numNotes" and one "nota<N>" path for each
        // saved picture.
        SharedPreferences settings = getSharedPreferences(getResources().getString(R.string.slug), Context.MODE_PRIVATE);


        // The selection is cleared as part of the save, so nothing is selected afterwards.
        clearSelection();
        View vista = this.canvasFrame;
        Bitmap bitmap = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = vista.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        vista.draw(canvas);
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, ba);
        // The file name comes from the current time in milliseconds, so each save writes a new
        // file.
        String absolutePath = storageDir + File.separator + "saved_" + System.currentTimeMillis() + ".jpg";
        // The note counter and the "nota<N>" entry are committed before the file is written,
        // starting at nota1. On a write failure both are taken back and the method returns "".
        int indNote = settings.getInt("numNotes", 0);
        indNote++;
        if (indNote > 0) {
            String cl = "nota" + indNote;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("numNotes", indNote);
            editor.putString(cl, absolutePath);
            editor.commit();
        }

        File destination = new File(absolutePath);
        try {
            destination.createNewFile();
            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(ba.toByteArray());
            fo.close();
            Toast.makeText(this, "Picture saved!", Toast.LENGTH_LONG).show();
            // Tells the media scanner about the new file so it appears in media apps; the callback
            // does nothing.
            MediaScannerConnection.scanFile(this, new String[]{absolutePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (IOException e) {
            settings.edit().putInt("numNotes", indNote - 1).remove("nota" + indNote).commit();
            absolutePath = "";
            Toast.makeText(this, "Error saving picutre", Toast.LENGTH_LONG).show();
        }
        return absolutePath;
    }

    /**
     * Drops the selected item and removes its frame. The item itself stays on the canvas.
     */
    public void clearSelection() {
        this.selectedElement = null;
        if (this.selectionHandles != null) {
            canvasFrame.removeView(this.selectionHandles);
        }
    }

    /**
     * Calls showThumbnail on every image child of the canvas; showFullImageOnAll reverses this.
     */
    public void showThumbnailsOnAll() {
        int childAll = canvasFrame.getChildCount();
        for (int i = 0; i < childAll; i++) {
            if (canvasFrame.getChildAt(i) instanceof ScaledImageView) {
                ((ScaledImageView) canvasFrame.getChildAt(i)).showThumbnail();
            }
        }
    }

    public void hideMenus() {
        hideSubmenus();
    }

    /**
     * Hides the text submenu, the image submenu and the exit panel.
     */
    public void hideSubmenus() {
        this.textSubmenu.setVisibility(View.GONE);
        this.imageSubmenu.setVisibility(View.GONE);
        this.exitLayout.setVisibility(View.GONE);
    }

    /**
     * Each of the resources c1..cN and the views color1..colorN must exist, because onCreate looks
     * them up for every number up to this count.
     */
    public int colorCount = 20;

    /**
     * Rebuilt each time the text submenu opens. Each name is drawn in its own asset font and the
     * current colour, and tapping it sets that typeface on the input. Typeface.createFromAsset
     * throws if a numbered font file is missing.
     */
    public void populateFontList() {
        this.fontListContainer.removeAllViews();
        int i = 0;
        while (i < this.fontNames.size()) {
            TextView txt = new TextView(this);
            String fName = this.fontNames.get(i);
            String tFace = "fuente" + (i + 1) + ".otf";
            txt.setText(fName);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getDimension(R.dimen.textsize));
            final Typeface typeface = Typeface.createFromAsset(getAssets(), tFace);
            txt.setTypeface(typeface);
            txt.setTextColor(this.selectedColor);
            this.fontListContainer.addView(txt);
            txt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    textInput.setTypeface(typeface);
                }
            });
            i++;
        }
    }

    /**
     * Requires a selected item. Labels are measured first, since a text change may not have been
     * laid out yet; other items use their laid-out size. The frame is placed at the item's x and y
     * through margins and receives the item's angle.
     */
    public void showSelectionHandles() {
        if (selectionHandles != null) {
            canvasFrame.removeView(selectionHandles);
        }
        View selectView = (View) selectedElement;
        FrameLayout.LayoutParams params;
        if (selectView instanceof LabelView) {
            selectView.measure(0, 0);
            params = new FrameLayout.LayoutParams(selectView.getMeasuredWidth(), selectView.getMeasuredHeight());
        } else {
            params = new FrameLayout.LayoutParams(selectView.getWidth(), selectView.getHeight());
        }
        params.leftMargin = (int) selectView.getX();
        params.topMargin = (int) selectView.getY();
        selectionHandles = new RotatableFrame(this, this.selectedElement.getAngulo(), this);
        selectionHandles.setLayoutParams(params);
        canvasFrame.addView(selectionHandles);
        selectionHandles.bringToFront();
        selectionHandles.postInvalidate();
    }




    /**
     * The output path is stored before the camera starts because the result intent does not carry
     * it. The file is passed as a FileProvider URI under the same ".provider" authority used for
     * sharing.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Editor.cameraImagePath = this.storageDir + "/" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(Editor.cameraImagePath)));
        startActivityForResult(intent, 1344);
    }
    /**
     * The result arrives in onActivityResult under request code 0. Without an app that can pick, a
     * toast is shown.
     */
    public void pickImageFromGallery() {
        Intent pictureIntent = new Intent(Intent.ACTION_PICK);
        pictureIntent.setType("image/*");
        try {
            startActivityForResult(pictureIntent, 0);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires a selected item. Its view is found by getIdentificador, removed from the list and
     * the frame, and the selection is cleared.
     */
    public void deleteSelectedElement() {
        View selectView = canvasFrame.findViewById(selectedElement.getIdentificador());
        elements.remove(selectedElement);
        canvasFrame.removeView(selectView);
        clearSelection();
    }

    /**
     * Scales the photo to the screen while keeping its ratio. A portrait photo matches the screen
     * width: a 3000x4000 photo on a 1080x1920 screen becomes 1080x1440. Otherwise the height
     * matches: a 4000x3000 photo becomes 2560x1920. The path is returned even when nothing was
     * written.
     */
    public String createResizedPhoto() {
        Uri fileUri = Uri.fromFile(new File(cameraImagePath));
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        String localPath = storageDir + "/" + System.currentTimeMillis() + "_redim.jpg";
        Bitmap finalBitmap;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
            float proportion = ((float) bitmap.getWidth()) / bitmap.getHeight();
            if (proportion < 1.0f) {
                height = (int) (width / proportion);
            } else {
                width = (int) (height * proportion);
            }
            finalBitmap = scaleBitmap(bitmap, width, height);
        } catch (IOException e2) {
            // On a load failure no file is written, and the path is still returned to the caller.
            return localPath;
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(localPath);
        } catch (Exception e3) {
            e3.printStackTrace();
            return localPath;
        }
        try {
            // JPEG quality 95, the same as saveDrawing. Compression and close errors are only
            // printed.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return localPath;
    }

    /**
     * When loading fails the error is shown and no view is added. The overlay is brought back to
     * the front so it stays above the new view.
     */
    public void addImageFromPath(String imagePath) {
        // Any failure, including a null path from the gallery branch, shows the toast and returns
        // before anything is added.
        ScaledImageView scaledImageView = new ScaledImageView(this);
        try {
            Uri fileUri = Uri.fromFile(new File(imagePath));
            Bitmap model = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
            scaledImageView.setImageBitmap(model);
        } catch (Exception e) {
            String message = "aaa: Error al cargar la foto en el editor desde la uri \"" + imagePath + " \". " + e.toString();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }
        canvasFrame.addView(scaledImageView);
        elements.add(scaledImageView);
        eventOverlay.bringToFront();
        canvasFrame.postInvalidate();
    }

    /**
     * A null argument only removes the current frame and keeps the previous selectedElement.
     */
    public void selectElement(RotatableItem newSelectedElement) {
        if (selectionHandles != null) {
            canvasFrame.removeView(selectionHandles);
        }
        if (newSelectedElement != null) {
            selectedElement = newSelectedElement;
            showSelectionHandles();
            if (selectedElement instanceof LabelView) {
                // Setting the input text fires the TextWatcher, which writes the same text back to
                // the label and rebuilds the frame.
                textInput.setText(((LabelView) selectedElement).getText());
            }
            canvasFrame.invalidate();
        }
    }


    /**
     * Adds the label on top and then raises the overlay above it, so taps still reach
     * onCanvasTouch.
     */
    public void addTextElement(LabelView labelView) {
        canvasFrame.addView(labelView);
        elements.add(labelView);
        eventOverlay.bringToFront();
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        Matrix m = new Matrix();
        // Each axis is scaled on its own, so the output is exactly wantedWidth x wantedHeight.
        // Filtering is off.
        m.postScale(((float) wantedWidth) / originalWidth, ((float) wantedHeight) / originalHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, m, false);
    }
}
