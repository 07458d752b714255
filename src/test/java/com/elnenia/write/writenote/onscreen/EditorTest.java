/*
 * Robolectric tests of the drawing editor, driving it through real clicks and synthetic touch
 * events and checking the results on a bitmap of the drawn page, on Editor fields, in saved
 * preferences and in started intents. Shared helpers open the editor and idle the main looper,
 * build one- and two-finger gestures, snapshot canvasFrame and treat a pixel as ink by its
 * brightness. AppTest restores the ad network and ids after each test, so a test that calls
 * network changes only its own run. Several tests use GalleryTest for the preferences and for
 * opening the gallery.
 */
package com.elnenia.write.writenote.onscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import app.notes.ui.LabelView;
import app.notes.ui.ScaledImageView;
import app.notes.ui.StrokeCanvas;
import app.notes.ui.ads.AdConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EditorTest extends AppTest {

    /**
     * setup runs the activity through create, start, resume and visible; idle(0) then runs what it
     * posted to the main looper, so tests see the settled screen.
     */
    public static Editor openEditor(Intent intent) {
        Editor editor = Robolectric.buildActivity(Editor.class, intent).setup().get();
        idle(0);
        return editor;
    }

    public static Editor openEditor() {
        return openEditor(new Intent(RuntimeEnvironment.getApplication(), Editor.class));
    }

    /**
     * Every event of one gesture shares the down time while the event time is the current uptime;
     * the trailing 0 is the meta state.
     */
    public static MotionEvent touch(long downTime, int action, float x, float y) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /** One finger from (x0, y0) to (x1, y1) in ten steps. */
    public static void drag(View target, float x0, float y0, float x1, float y1) {
        // Move i lies i tenths of the way: from (50, 40) to (250, 40) the first move is at x 70
        // and the tenth at 250, in float arithmetic so no step is rounded.
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x0, y0));
        for (int i = 1; i <= 10; i++) {
            // Spaces the moves 16 ms apart so each event carries a later time than the one before.
            SystemClock.sleep(16);
            target.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10));
        }
        target.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x1, y1));
        idle(0);
    }

    public static MotionEvent twoFingers(long downTime, int action, float x0, float y0, float x1, float y1) {
        // The pointer ids are the indices 0 and 1, the same in every event built here.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // After the pointer arrays come meta state, button state, x and y precision, device id,
        // edge flags, source and flags; only the precisions of 1 and the touchscreen source are
        // not zero.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** Puts a first finger down at (x0, y0), then a second one at (x1, y1). */
    public static void twoFingersDown(View target, long downTime, float x0, float y0, float x1, float y1) {
        target.dispatchTouchEvent(touch(downTime, MotionEvent.ACTION_DOWN, x0, y0));
        // The pointer index goes in the action's index bits: ACTION_POINTER_DOWN 5 with index 1
        // shifted by 8 gives 261, saying the second finger went down.
        target.dispatchTouchEvent(twoFingers(downTime, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y0, x1, y1));
    }

    /** The page as it is drawn on screen. */
    public static Bitmap page(Editor editor) {
        // Drawing canvasFrame into a bitmap of its own size gives pixels in the frame's
        // coordinates.
        Bitmap shot = Bitmap.createBitmap(editor.canvasFrame.getWidth(), editor.canvasFrame.getHeight(), Bitmap.Config.ARGB_8888);
        editor.canvasFrame.draw(new Canvas(shot));
        return shot;
    }

    public static void assertInked(Editor editor, int x, int y, boolean inked) {
        int pixel = page(editor).getPixel(x, y);
        // Ink is any pixel whose red, green and blue add up to under 600; white adds to 765, while
        // pure red, at 255, counts as ink. The failure message shows the pixel in hex.
        assertEquals(Integer.toHexString(pixel), inked, Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 600);
    }

    public static void click(Editor editor, int id) {
        editor.findViewById(id).performClick();
        // Idling after the click lets work the click posted run before the test checks.
        idle(0);
    }

    @Test
    public void drawsWithEachPencilAndTheDrawButton() {
        Editor editor = openEditor();
        assertTrue(editor.canvasFrame.getWidth() > 300 && editor.canvasFrame.getHeight() > 200);
        // The tools are paired by index with the mode currentStroke must take; the draw button
        // gives the same mode as pincel3.
        int[] tools = {R.id.pincel1, R.id.pincel2, R.id.pincel3, R.id.botonDibujo};
        int[] modes = {StrokeCanvas.FELTTIP_MODE, StrokeCanvas.BRUSH_MODE, StrokeCanvas.PEN_MODE, StrokeCanvas.PEN_MODE};
        for (int i = 0; i < tools.length; i++) {
            // Rows 40, 80, 120 and 160 keep each tool's line apart, and the first check shows the
            // row is blank before the drag.
            int y = 40 + 40 * i;
            click(editor, tools[i]);
            assertEquals(modes[i], editor.currentStroke._draw_mode);
            assertInked(editor, 150, y, false);
            drag(editor.canvasFrame, 50, y, 250, y);
            assertInked(editor, 150, y, true);
        }

        // A second finger resting on the page leaves the brush trail alone.
        click(editor, R.id.pincel2);
        // Finger 0 goes down at (50, 200) and finger 1 at (150, 260), where it stays for the whole
        // gesture.
        long down = SystemClock.uptimeMillis();
        twoFingersDown(editor.canvasFrame, down, 50, 200, 150, 260);
        MotionEvent move = twoFingers(down, MotionEvent.ACTION_MOVE, 60, 200, 150, 260);
        // Each addBatch pushes the previous sample into history, so the single ACTION_MOVE ends
        // with finger 0 at x 250 and a history running from 60 to 240, with finger 1 repeated at
        // (150, 260).
        for (int x = 70; x <= 250; x += 10) {
            MotionEvent.PointerCoords[] fingers = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            fingers[0].x = x;
            fingers[0].y = 200;
            fingers[1].x = 150;
            fingers[1].y = 260;
            move.addBatch(SystemClock.uptimeMillis(), fingers, 0);
        }
        editor.canvasFrame.dispatchTouchEvent(move);
        // The second finger lifts first, then the first one with ACTION_UP.
        editor.canvasFrame.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 250, 200, 150, 260));
        editor.canvasFrame.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 250, 200));
        idle(0);
        // Ink along y 200 but none at y 240, between the two fingers, shows the stroke followed
        // finger 0 only.
        assertInked(editor, 150, 200, true);
        assertInked(editor, 150, 240, false);
    }

    @Test
    public void picksEachColourAndDrawsWithIt() {
        Editor editor = openEditor();
        for (int i = 1; i <= 20; i++) {
            // Colour resources c1 to c20 and button ids color1 to color20 are looked up by name,
            // so each button is checked against the colour with the same number.
            int colorId = editor.getResources().getIdentifier("c" + i, "color", editor.getPackageName());
            click(editor, editor.getResources().getIdentifier("color" + i, "id", editor.getPackageName()));
            assertEquals(editor.getResources().getColor(colorId), editor.selectedColor);
            // The shown colour name must equal that colour resource read as a string.
            assertEquals(editor.getString(colorId), editor.colorNameText.getText().toString());
        }
        click(editor, R.id.color4);
        click(editor, R.id.botonDibujo);
        drag(editor.canvasFrame, 50, 100, 250, 100);
        int pixel = page(editor).getPixel(150, 100);
        // Only the red and green channels of the color4 stroke are checked.
        assertEquals(0xED, Color.red(pixel));
        assertEquals(0x1C, Color.green(pixel));
    }

    @Test
    public void strokeWidthBarMovesTheDotAndSetsTheWidthOnRelease() {
        Editor editor = openEditor();
        View bar = editor.findViewById(R.id.contenedor_barra);
        float knob = editor.barPoint.getWidth();
        long down = SystemClock.uptimeMillis();
        // A touch at 120 plus half the knob's width puts the knob's left edge at 120, so the dot
        // is centred under the finger.
        bar.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 120 + knob / 2, 5));
        assertEquals(120f, editor.barPoint.getX(), 0.01f);
        assertEquals(5f, editor.strokeWidthView._radius, 0.01f);
        // The preview radius changes on down, while currentStroke keeps its old width until the
        // finger lifts; asserting it differs from 10 makes the release check show a change.
        float before = editor.currentStroke.strokeWidth;
        assertNotEquals(10f, before, 0.01f);
        bar.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 120 + knob / 2, 5));
        assertEquals(10f, editor.currentStroke.strokeWidth, 0.01f);

        // The knob stays inside the bar, and the width is at least 1.
        bar.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100000, 5));
        // A far-right touch stops the knob at the bar's width less the knob's width.
        assertEquals(bar.getWidth() - knob, editor.barPoint.getX(), 0.01f);
        bar.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, -50, 5));
        // A release at -50 puts the knob at 0, and the width set on release is then 1 rather than
        // anything lower.
        assertEquals(0f, editor.barPoint.getX(), 0.01f);
        assertEquals(1f, editor.currentStroke.strokeWidth, 0.01f);
    }

    @Test
    public void eraserPaintsTheStrokeOut() {
        Editor editor = openEditor();
        drag(editor.canvasFrame, 50, 100, 250, 100);
        assertInked(editor, 150, 100, true);
        click(editor, R.id.botonGoma);
        // A 40-wide eraser dragged past both ends of the 50-to-250 line covers the whole stroke.
        editor.currentStroke.setStrokewidth(40);
        drag(editor.canvasFrame, 30, 100, 270, 100);
        assertInked(editor, 150, 100, false);
    }

    @Test
    public void undoTakesBackOneStrokeAtATimeAcrossLayers() {
        Editor editor = openEditor();
        drag(editor.canvasFrame, 50, 60, 250, 60);
        // Picking pincel3 after the first stroke starts the layer that the undo steps below later
        // empty and remove.
        click(editor, R.id.pincel3);
        drag(editor.canvasFrame, 50, 120, 250, 120);
        drag(editor.canvasFrame, 50, 180, 250, 180);

        click(editor, R.id.botonDeshacer);
        assertInked(editor, 150, 180, false);
        assertInked(editor, 150, 120, true);
        click(editor, R.id.botonDeshacer);
        assertInked(editor, 150, 120, false);
        assertInked(editor, 150, 60, true);
        // The emptied layer goes, and the next undo reaches the stroke of the layer below.
        click(editor, R.id.botonDeshacer);
        // With two strokes undone, this third undo removes only the emptied layer, leaving one
        // entry in strokes.
        assertEquals(1, editor.strokes.size());
        click(editor, R.id.botonDeshacer);
        assertInked(editor, 150, 60, false);
    }

    /**
     * Opens the text submenu, picks entry font from the 42 font items, types text and confirms;
     * the label is returned as the editor's selection, so callers rely on ok_text selecting it.
     */
    public static LabelView placeText(Editor editor, String text, int font) {
        click(editor, R.id.botonTexto);
        assertEquals(View.VISIBLE, editor.textSubmenu.getVisibility());
        assertEquals(42, editor.fontListContainer.getChildCount());
        TextView fontItem = (TextView) editor.fontListContainer.getChildAt(font);
        fontItem.performClick();
        // Picking a font must give the text input that item's very typeface object.
        assertSame(fontItem.getTypeface(), editor.textInput.getTypeface());
        editor.textInput.setText(text);
        click(editor, R.id.ok_text);
        return (LabelView) editor.selectedElement;
    }

    @Test
    public void textPlacesASelectedLabelThatFollowsTheEditBox() {
        Editor editor = openEditor();
        click(editor, R.id.color9);
        LabelView label = placeText(editor, "Hola", 5);
        assertEquals(View.GONE, editor.textSubmenu.getVisibility());
        assertEquals("Hola", label.getText().toString());
        assertSame(((TextView) editor.fontListContainer.getChildAt(5)).getTypeface(), label.getTypeface());
        assertEquals(editor.getResources().getColor(R.color.c9), label.getCurrentTextColor());
        assertSame(editor.canvasFrame, label.getParent());
        // An attached set of selection handles shows the new label is selected.
        assertNotNull(editor.selectionHandles.getParent());

        // Editing the input after placement still changes the placed label, as does picking a
        // colour while it is selected.
        editor.textInput.setText("Adios");
        assertEquals("Adios", label.getText().toString());
        click(editor, R.id.color4);
        assertEquals(editor.getResources().getColor(R.color.c4), label.getCurrentTextColor());

        click(editor, R.id.botonTexto);
        // Cancelling a reopened submenu hides it and adds no second element.
        click(editor, R.id.cancel_text);
        assertEquals(View.GONE, editor.textSubmenu.getVisibility());
        assertEquals(1, editor.elements.size());
    }

    /**
     * Writes a solid 120 by 90 JPEG at quality 95; JPEG is lossy, so callers compare its colour
     * with GalleryTest.assertNear instead of exactly.
     */
    public static String writePhoto(String path, int color) throws IOException {
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return path;
    }

    @Test
    public void addsPhotosFromTheCameraAndTheGallery() throws IOException {
        Editor editor = openEditor();
        click(editor, R.id.botonImg);
        assertEquals(View.VISIBLE, editor.imageSubmenu.getVisibility());

        click(editor, R.id.botonAddPhoto);
        // The camera request carries a content uri as its output extra.
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        assertEquals("content", ((Uri) camera.getParcelableExtra("output")).getScheme());
        // The photo file is written before the result arrives, so it exists when the editor
        // handles RESULT_OK and the red check can pass.
        writePhoto(Editor.cameraImagePath, Color.RED);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        ScaledImageView photo = (ScaledImageView) editor.elements.get(0);
        // The camera photo's full bitmap is scaled to the display's height.
        assertEquals(editor.getWindowManager().getDefaultDisplay().getHeight(), photo.fullBitmap.getHeight());
        GalleryTest.assertNear(Color.RED, photo.fullBitmap.getPixel(10, 10));

        click(editor, R.id.botonAddGaleria);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String picked = writePhoto(editor.storageDir + "/picked.jpg", Color.BLUE);
        // A file uri for the picked photo; the second element must show its blue.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picked))));
        GalleryTest.assertNear(Color.BLUE, ((ScaledImageView) editor.elements.get(1)).fullBitmap.getPixel(10, 10));

        // A content uri that no provider answers adds nothing.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nobody/images/1")));
        // Still two elements: the unreadable uri added nothing.
        assertEquals(2, editor.elements.size());
    }

    public static Editor editorWithPhoto() throws IOException {
        // Writes a green photo into the cache directory and passes its path in the img extra, so
        // the editor opens with the photo as element 0.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Editor.class)
                .putExtra("img", writePhoto(folder.getPath(), Color.GREEN));
        return openEditor(intent);
    }

    @Test
    public void selectsMovesScalesRotatesAndDeletesAnElement() throws IOException {
        Editor editor = editorWithPhoto();
        ScaledImageView photo = (ScaledImageView) editor.elements.get(0);
        View overlay = editor.eventOverlay;
        // The draw layer is on top, so the overlay needs bringing up by placing a label.
        placeText(editor, "A", 0);
        // Placing the label selected it; clearing leaves nothing selected for the tap below.
        editor.clearSelection();

        long down = SystemClock.uptimeMillis();
        // A tap at (30, 30) lands on the photo, which starts at the page's top-left, and selects
        // it.
        overlay.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 30, 30));
        overlay.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 30, 30));
        idle(0);
        assertSame(photo, editor.selectedElement);

        // A drag of (100, 50) moves the photo by exactly that, and the handles' margins follow to
        // (100, 50).
        drag(overlay, 30, 30, 130, 80);
        assertEquals(100f, photo.getX(), 0.01f);
        assertEquals(50f, photo.getY(), 0.01f);
        FrameLayout.LayoutParams handles = (FrameLayout.LayoutParams) editor.selectionHandles.getLayoutParams();
        assertEquals(100, handles.leftMargin);
        assertEquals(50, handles.topMargin);

        int width = photo.getWidth();
        down = SystemClock.uptimeMillis();
        twoFingersDown(overlay, down, 110, 60, 150, 60);
        // A move at the down positions, fingers 40 apart, comes before the spread.
        overlay.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 110, 60, 150, 60));
        overlay.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 110, 60, 190, 60));
        // Spreading from 40 to 80 apart widens the photo by the 40 px the distance grew, not by
        // doubling.
        assertEquals(width + 40, photo.getLayoutParams().width);
        // With the second finger moved straight below the first, the angle reads -270 degrees.
        overlay.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 110, 60, 110, 140));
        assertEquals(-270d, photo.getAngulo(), 0.01d);
        overlay.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 110, 60));
        idle(0);
        // The handles take the same rotation once the gesture has ended and the looper has run.
        assertEquals(-270f, editor.selectionHandles.getRotation(), 0.01f);

        // Spreading two fingers to twice their distance doubles a label's text.
        LabelView label = (LabelView) editor.elements.get(1);
        editor.selectElement(label);
        float size = label.getTextSize();
        down = SystemClock.uptimeMillis();
        twoFingersDown(overlay, down, 2, 2, 42, 2);
        overlay.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 2, 2, 42, 2));
        overlay.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 2, 2, 82, 2));
        overlay.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 2, 2));
        idle(0);
        // Fingers going from 40 to 80 apart double the text size, within 1 px.
        assertEquals(2 * size, label.getTextSize(), 1f);
        editor.selectElement(photo);

        // Child 0 of the selection handles deletes the selected element, removing it from the
        // element list and from the view tree.
        editor.selectionHandles.getChildAt(0).performClick();
        assertFalse(editor.elements.contains(photo));
        assertNull(photo.getParent());
    }

    @Test
    public void dragsStartPastTheThresholdAndStayNearThePage() throws IOException {
        Editor editor = editorWithPhoto();
        ScaledImageView photo = (ScaledImageView) editor.elements.get(0);
        placeText(editor, "A", 0);
        editor.selectElement(photo);
        View overlay = editor.eventOverlay;
        // The threshold is a fifteenth of the page width, divided as ints before becoming a float:
        // a 450 px frame gives 30.
        float threshold = editor.canvasFrame.getWidth() / 15;

        // Stopping 2 px short of the threshold leaves the photo at 0.
        drag(overlay, 30, 30, 30 + threshold - 2, 30);
        assertEquals(0f, photo.getX(), 0.01f);
        // A drag far off the page clamps the photo's top-left to the overlay's width and height.
        drag(overlay, 30, 30, 100000, 100000);
        assertEquals(overlay.getWidth(), photo.getX(), 0.01f);
        assertEquals(overlay.getHeight(), photo.getY(), 0.01f);

        // A touch that starts outside the selected element moves nothing.
        drag(overlay, 5, 5, 200, 200);
        // The photo now sits at the far corner, so the touch at (5, 5) starts outside it.
        assertEquals(overlay.getWidth(), photo.getX(), 0.01f);
    }

    @Test
    public void trashClearsThePage() throws IOException {
        Editor editor = editorWithPhoto();
        drag(editor.canvasFrame, 50, 150, 250, 150);
        click(editor, R.id.botonPapelera);
        // Only the event overlay and the current stroke remain in the frame, in that order.
        assertEquals(2, editor.canvasFrame.getChildCount());
        assertSame(editor.eventOverlay, editor.canvasFrame.getChildAt(0));
        assertSame(editor.currentStroke, editor.canvasFrame.getChildAt(1));
        assertInked(editor, 150, 150, false);
        // (10, 10) was covered by the green photo, so a blank pixel there shows the photo is gone
        // too.
        assertInked(editor, 10, 10, false);

        // Drawing goes on on a fresh layer, and the photo can no longer be picked.
        drag(editor.canvasFrame, 50, 150, 250, 150);
        // A new stroke still inks after the trash, so drawing has a layer to go on.
        assertInked(editor, 150, 150, true);
        LabelView label = placeText(editor, "A", 0);
        long down = SystemClock.uptimeMillis();
        // A tap at (100, 100), where the photo lay, keeps the label selected.
        editor.eventOverlay.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 100, 100));
        editor.eventOverlay.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 100, 100));
        assertSame(label, editor.selectedElement);
    }

    @Test
    public void savesThePageAsANoteThatTheGalleryLists() {
        // Chosen for this test only; AppTest restores the network afterwards.
        network("fb", "", "");
        Editor editor = openEditor();
        drag(editor.canvasFrame, 20, 100, 300, 100);
        click(editor, R.id.botonGuardar);
        assertEquals("Picture saved!", ShadowToast.getTextOfLatestToast());
        // The first saved note is stored in preferences under nota1 as a path in storageDir
        // starting with saved_.
        String path = GalleryTest.prefs().getString("nota1", "");
        assertTrue(path.startsWith(editor.storageDir + "/saved_"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved picture is as wide as canvasFrame; low red at the stroke and high red away
        // from it show the drawn page was written.
        assertEquals(editor.canvasFrame.getWidth(), saved.getWidth());
        assertTrue(Color.red(saved.getPixel(150, 100)) < 100);
        assertTrue(Color.red(saved.getPixel(150, 20)) > 200);

        // The gallery then shows one grid cell for the note.
        Splash splash = GalleryTest.openGallery();
        assertEquals(1, ((GridView) splash.findViewById(R.id.imagenesGrid)).getChildCount());
    }

    @Test
    public void shareSavesAndOffersTheDrawing() {
        Editor editor = openEditor();
        click(editor, R.id.botonCompartir);
        // nextStarted skips permission requests, so the chooser is the first real start.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared uri's last segment ends the stored note's path, tying the share to the saved
        // note.
        assertTrue(GalleryTest.prefs().getString("nota1", "").endsWith(stream.getLastPathSegment()));

        // A drawing that can't be written is not offered.
        editor.storageDir += "/missing";
        // With storageDir pointed into a subfolder, this second share fails to save, as the error
        // toast shows.
        click(editor, R.id.botonCompartir);
        assertEquals("Error saving picutre", ShadowToast.getTextOfLatestToast());
        // Null: nothing was started after the failure.
        assertNull(nextStarted());
    }

    @Test
    public void exitLayoutSavesOrLeavesOrCloses() {
        network("fb", "", "");
        Editor editor = openEditor();
        click(editor, R.id.botonMenu);
        // The menu button and back both show the exit layout; its close button hides it again.
        assertEquals(View.VISIBLE, editor.exitLayout.getVisibility());
        click(editor, R.id.close_exit_layout);
        assertEquals(View.GONE, editor.exitLayout.getVisibility());

        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.exitLayout.getVisibility());
        click(editor, R.id.cancel_save);
        // cancel_save leaves for Splash and finishes the editor without saving, so numNotes stays
        // 0.
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertEquals(0, GalleryTest.prefs().getInt("numNotes", 0));

        editor = openEditor();
        editor.onBackPressed();
        click(editor, R.id.accept_save);
        // accept_save counts one note before leaving the same way.
        assertEquals(1, GalleryTest.prefs().getInt("numNotes", 0));
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textSaveAndMenuWaitForTheAdOfEitherNetwork() {
        // Runs once for each network, with a fresh editor for each of the text, save and menu
        // checks.
        for (String network : new String[] {"fb", "admob"}) {
            network(network, "fb-native-banner-id", "fb-interstitial-id");
            Editor editor = openEditor();
            editor.findViewById(R.id.botonTexto).performClick();
            // Right after the click the submenu is still hidden; it shows only once idle(0) has
            // run the posted work.
            assertEquals(View.GONE, editor.textSubmenu.getVisibility());
            idle(0);
            assertEquals(View.VISIBLE, editor.textSubmenu.getVisibility());

            editor = openEditor();
            // The count is read before the click, so the check holds whatever earlier loops saved;
            // it rises by one only after idling.
            int notes = GalleryTest.prefs().getInt("numNotes", 0);
            editor.findViewById(R.id.botonGuardar).performClick();
            assertEquals(notes, GalleryTest.prefs().getInt("numNotes", 0));
            idle(0);
            assertEquals(notes + 1, GalleryTest.prefs().getInt("numNotes", 0));

            editor = openEditor();
            editor.findViewById(R.id.botonMenu).performClick();
            assertEquals(View.GONE, editor.exitLayout.getVisibility());
            idle(0);
            assertEquals(View.VISIBLE, editor.exitLayout.getVisibility());
        }
    }

    @Test
    public void withoutALoadedAdTheButtonsActAtOnce() {
        // With AdMob chosen and the interstitial id cleared, no idle is run: the submenu and the
        // exit layout must show straight from the click.
        network("admob", "", "");
        AdConfig.admobInterstitialId = "";
        Editor editor = openEditor();
        editor.findViewById(R.id.botonTexto).performClick();
        assertEquals(View.VISIBLE, editor.textSubmenu.getVisibility());
        editor.findViewById(R.id.botonMenu).performClick();
        assertEquals(View.VISIBLE, editor.exitLayout.getVisibility());
    }
}
