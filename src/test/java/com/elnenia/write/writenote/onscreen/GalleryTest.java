/*
 * Tests the note gallery in Splash under Robolectric. Notes are written as JPEG files and
 * registered in the app's private preferences under "numNotes" and "nota1" to "notaN". Splash is
 * then built and laid out at 720x1280 so its grid cells have sizes that can be clicked, drawn and
 * sampled. saveNotes must run before openGallery, because the gallery shows what is stored when it
 * starts. Each test then checks the grid, the stored entries or the next started intent after
 * adding, tapping, deleting, sharing or swapping notes.
 */
package com.elnenia.write.writenote.onscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.notes.ui.ScaledImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends AppTest {

    public static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The file is named after the R.string.slug resource, and the assertions read it back to
        // check the gallery's own entries.
        return app.getSharedPreferences(app.getString(R.string.slug), Context.MODE_PRIVATE);
    }

    /** Saves one JPEG note per colour, as the editor does, and returns their paths. */
    public static String[] saveNotes(int... colors) throws IOException {
        // Keys are 1-based while file names are 0-based, so the picture "note0.jpg" is stored
        // under "nota1". numNotes is set to the number of colours given, and keys beyond that
        // count from an earlier call are left untouched.
        File folder = new File(Environment.getExternalStorageDirectory(), "notes");
        // The return value is ignored: on a second call the folder already exists and the files
        // are overwritten. The five-note case in showsSavedNotesAndDropsUnreadableOnes uses this,
        // and it recreates the note1.jpg that the first case deleted.
        folder.mkdirs();
        String[] paths = new String[colors.length];
        SharedPreferences.Editor editor = prefs().edit().putInt("numNotes", colors.length);
        for (int i = 0; i < colors.length; i++) {
            // Each picture is 80x60 and a single colour, so any pixel carries that colour,
            // including the centre (40,30) checked in the editor test.
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(colors[i]);
            File file = new File(folder, "note" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG is lossy even at quality 95, so decoded pixels only approximate the colour,
                // which is why comparisons go through assertNear.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            paths[i] = file.getPath();
            editor.putString("nota" + (i + 1), paths[i]);
        }
        // commit writes synchronously, so the entries are in place before the activity reads them.
        editor.commit();
        return paths;
    }

    public static Splash openGallery() {
        // setup takes the activity through create, start and resume. The idle(0) and layOut calls
        // that follow give the GridView children with real bounds for the click and drawing
        // helpers.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(0);
        LocalAdTest.layOut(splash.getWindow().getDecorView());
        return splash;
    }

    public static void tapNote(Splash splash, int position) {
        GridView grid = splash.findViewById(R.id.imagenesGrid);
        // The layout is repeated because a delete or swap can change the cells. performItemClick
        // receives the child view, and the position is passed as both position and id.
        LocalAdTest.layOut(splash.getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(0);
    }

    /** The thumbnail's colour, read from the middle of the grid cell's picture. */
    public static int thumbnailColor(Splash splash, int position) {
        // The cell is drawn into an offscreen bitmap of its own size and the centre pixel is
        // returned. This needs a prior layout, because createBitmap fails on a cell of width or
        // height zero.
        View cell = ((GridView) splash.findViewById(R.id.imagenesGrid)).getChildAt(position);
        Bitmap shot = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(shot));
        return shot.getPixel(cell.getWidth() / 2, cell.getHeight() / 2);
    }

    public static void assertNear(int expected, int actual) {
        // Each of red, green and blue must differ by less than 40, and alpha is ignored. For
        // example, a decoded 0xFFFE0100 against Color.RED passes, with differences of 1, 1 and 0.
        // On failure the message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void showsSavedNotesAndDropsUnreadableOnes() throws IOException {
        String[] paths = saveNotes(Color.RED, Color.GREEN, Color.BLUE);
        // Deleting the middle of three files leaves RED and BLUE. The stored list must shrink to
        // two, and "nota2" must now hold the former third path.
        new File(paths[1]).delete();
        Splash splash = openGallery();

        GridView grid = splash.findViewById(R.id.imagenesGrid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getChildCount());
        assertNear(Color.RED, thumbnailColor(splash, 0));
        assertNear(Color.BLUE, thumbnailColor(splash, 1));
        assertEquals(2, prefs().getInt("numNotes", 0));
        assertEquals(paths[2], prefs().getString("nota2", ""));

        // Two unreadable notes among five: the stored entries close up to match the grid, then and on the next launch.
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
        paths = saveNotes(colors);
        new File(paths[1]).delete();
        // Three bytes overwrite note3.jpg, so the file exists but cannot be decoded. This covers
        // an unreadable note alongside a missing one.
        try (FileOutputStream out = new FileOutputStream(paths[3])) {
            out.write(new byte[] {1, 2, 3});
        }
        // These are the original indices that survive (RED, BLUE, CYAN). They must appear at grid
        // positions 0 to 2 and under "nota1" to "nota3".
        int[] readable = {0, 2, 4};
        // The second launch reads the rewritten entries and must find the same three notes in the
        // same order, with nothing further dropped.
        for (int launch = 0; launch < 2; launch++) {
            splash = openGallery();
            assertEquals(3, ((GridView) splash.findViewById(R.id.imagenesGrid)).getChildCount());
            assertEquals(3, prefs().getInt("numNotes", 0));
            for (int i = 0; i < readable.length; i++) {
                assertNear(colors[readable[i]], thumbnailColor(splash, i));
                assertEquals(paths[readable[i]], prefs().getString("nota" + (i + 1), ""));
            }
        }
    }

    public static void assertPermissionAsked(Splash splash) {
        // Request code 1 must carry storage write first and camera second, and grant relies on
        // that two-entry array.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[1]);
    }

    public static void grant(Splash splash, int result) {
        // The result is delivered straight to the activity with request code 1 and the same result
        // for both permissions, as if the user had answered the prompt.
        splash.onRequestPermissionsResult(1, shadowOf(splash).getLastRequestedPermission().requestedPermissions,
                new int[] {result, result});
    }

    @Test
    public void addShowsTheAdThenAsksAndOpensTheEditor() {
        // The test runs once per network. No permission is requested at the click itself, only
        // after idle(0) runs the queued work. Granting then starts Editor and finishes the
        // gallery.
        for (String network : new String[] {"fb", "admob"}) {
            network(network, "fb-native-banner-id", "fb-interstitial-id");
            Splash splash = openGallery();
            splash.findViewById(R.id.add).performClick();
            assertNull(shadowOf(splash).getLastRequestedPermission());
            idle(0);
            assertPermissionAsked(splash);
            grant(splash, PackageManager.PERMISSION_GRANTED);
            assertEquals(Editor.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void addWithoutAnAdAsksAtOnceAndARefusalShowsTheToast() {
        // With an empty third id, the click asks for permission at once with no idle, unlike the
        // add test above. A denial shows the toast, starts nothing and keeps the gallery open.
        network("fb", "fb-native-banner-id", "");
        Splash splash = openGallery();
        splash.findViewById(R.id.add).performClick();
        assertPermissionAsked(splash);
        grant(splash, PackageManager.PERMISSION_DENIED);
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void tapOpensTheNoteInTheEditor() throws IOException {
        String[] paths = saveNotes(Color.RED, Color.BLUE);
        Splash splash = openGallery();
        tapNote(splash, 1);
        Intent open = nextStarted();
        assertEquals(Editor.class.getName(), open.getComponent().getClassName());
        // The tapped note's path travels as the "img" extra. Position 1 is the BLUE note.
        assertEquals(paths[1], open.getStringExtra("img"));
        assertTrue(splash.isFinishing());

        // The Editor is built from the captured intent. Its first element must be a
        // ScaledImageView placed in canvasFrame, holding the full 80-pixel-wide picture with a
        // BLUE centre.
        Editor editor = Robolectric.buildActivity(Editor.class, open).setup().get();
        idle(0);
        ScaledImageView image = (ScaledImageView) editor.elements.get(0);
        assertEquals(editor.canvasFrame, image.getParent());
        assertEquals(80, image.fullBitmap.getWidth());
        assertNear(Color.BLUE, image.fullBitmap.getPixel(40, 30));
    }

    public static Button dialogButton(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The content frame's first child is the dialog layout, whose child at index 1 is the
        // button row. Every row child is cast to Button and matched on the resource's text. If
        // nothing matches, an AssertionError is thrown.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) layout.getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) {
            Button button = (Button) row.getChildAt(i);
            if (button.getText().toString().equals(RuntimeEnvironment.getApplication().getString(text))) {
                return button;
            }
        }
        throw new AssertionError("no button");
    }

    @Test
    public void deleteAsksAndDeletesOnYesOnly() throws IOException {
        for (String network : new String[] {"fb", "admob"}) {
            network(network, "fb-native-banner-id", "fb-interstitial-id");
            String[] paths = saveNotes(Color.RED, Color.GREEN, Color.BLUE);
            Splash splash = openGallery();
            splash.findViewById(R.id.borrar).performClick();
            // With an interstitial id set, delete mode only turns on after idle(0) runs the
            // deferred work.
            assertFalse(splash.deleteMode);
            idle(0);
            assertTrue(splash.deleteMode);

            tapNote(splash, 0);
            // Answering "no" closes the dialog and leaves both the file and the count of 3 as they
            // were.
            dialogButton(R.string.no).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(new File(paths[0]).exists());
            assertEquals(3, prefs().getInt("numNotes", 0));

            tapNote(splash, 0);
            dialogButton(R.string.si).performClick();
            // Answering "si" removes the file, and the remaining entries close up: nota1 takes the
            // old second path and nota2 the old third. A fresh layout then shows GREEN first.
            assertFalse(new File(paths[0]).exists());
            assertEquals(2, prefs().getInt("numNotes", 0));
            assertEquals(paths[1], prefs().getString("nota1", ""));
            assertEquals(paths[2], prefs().getString("nota2", ""));
            LocalAdTest.layOut(splash.getWindow().getDecorView());
            assertEquals(2, Splash.imageGrid.getChildCount());
            assertNear(Color.GREEN, thumbnailColor(splash, 0));
        }
    }

    @Test
    public void shareOffersTheNoteThroughTheFileProvider() throws IOException {
        String[] paths = saveNotes(Color.RED, Color.BLUE);
        Splash splash = openGallery();
        // In share mode the tap sends the note out instead of opening it.
        splash.findViewById(R.id.compartir).performClick();
        tapNote(splash, 1);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the package's ".provider" authority, with its last
        // segment matching the note's file name, here "note1.jpg".
        assertEquals("content", stream.getScheme());
        assertEquals(splash.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(paths[1].endsWith(stream.getLastPathSegment()));
    }

    @Test
    public void swapExchangesTwoNotesOnceTheAnimationEnds() throws IOException {
        String[] paths = saveNotes(Color.RED, Color.GREEN, Color.BLUE, Color.BLACK);
        Splash splash = openGallery();
        splash.findViewById(R.id.intercambiar).performClick();
        // In swap mode, the first and last of four notes are picked. The exchange is checked only
        // after idle(1000), when nota1 holds the BLACK note's path and nota4 the RED one's.
        tapNote(splash, 0);
        tapNote(splash, 3);
        idle(1000);
        assertEquals(paths[3], prefs().getString("nota1", ""));
        assertEquals(paths[0], prefs().getString("nota4", ""));
        LocalAdTest.layOut(splash.getWindow().getDecorView());
        assertNear(Color.BLACK, thumbnailColor(splash, 0));
        assertNear(Color.RED, thumbnailColor(splash, 3));
    }

    @Test
    public void modeButtonsSwitchOffOnASecondTapAndExcludeEachOther() {
        network("fb", "fb-native-banner-id", "");
        Splash splash = openGallery();
        View delete = splash.findViewById(R.id.borrar);
        View share = splash.findViewById(R.id.compartir);
        View swap = splash.findViewById(R.id.intercambiar);

        // At most one mode is on at a time. A new mode turns off the current one, and a second tap
        // on the active mode turns it off and restores full alpha. With an empty interstitial id,
        // each click takes effect without idling.
        swap.performClick();
        assertTrue(splash.swapMode);
        delete.performClick();
        assertTrue(splash.deleteMode);
        assertFalse(splash.swapMode);
        share.performClick();
        assertTrue(splash.shareMode);
        assertFalse(splash.deleteMode);
        swap.performClick();
        assertTrue(splash.swapMode);
        assertFalse(splash.shareMode);
        share.performClick();
        assertFalse(splash.swapMode);

        share.performClick();
        assertFalse(splash.shareMode);
        assertEquals(1.0f, share.getAlpha(), 0f);
        delete.performClick();
        delete.performClick();
        assertFalse(splash.deleteMode);
        assertEquals(1.0f, delete.getAlpha(), 0f);
        swap.performClick();
        swap.performClick();
        assertFalse(splash.swapMode);
    }

    @Test
    public void galleryShowsTheNetworksNativeAd() {
        Splash splash = openGallery();
        TextView title = splash.findViewById(R.id.native_ad_title);
        assertNotNull(title);
        // The native ad's title reads back the placement id that was configured.
        assertEquals("fb-native-banner-id", title.getText().toString());

        network("admob", "", "");
        splash = openGallery();
        // With admob, the small native card must be visible and show the admob native id.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.card_admobsmallnative).getVisibility());
        assertEquals("admob-native-id", ((TextView) splash.findViewById(R.id.admobsmallnative)).getText().toString());
    }
}
