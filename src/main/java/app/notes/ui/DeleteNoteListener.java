/*
 * Deletes a note's image file when its confirm button is clicked, then updates the stored note
 * list and refreshes the gallery. Notes are stored in shared preferences as 1-based keys nota1,
 * nota2 and so on, with a numNotes count, while position is the 0-based grid index. After a
 * successful delete the later keys shift down, the count drops by one, a new NoteGalleryAdapter
 * replaces Splash's shared adapter on the grid, and the dialog closes.
 */
package app.notes.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.elnenia.write.writenote.onscreen.R;
import com.elnenia.write.writenote.onscreen.Splash;

import java.io.File;

public final class DeleteNoteListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final int position;

    public DeleteNoteListener(Context context, int position, Dialog dialog) {
        this.context = context;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        SharedPreferences prefs = context.getSharedPreferences(context.getResources().getString(R.string.slug), Context.MODE_PRIVATE);
        // Keys start at nota1, so grid position 0 reads nota1.
        String nombreImagen = prefs.getString("nota" + String.valueOf(this.position + 1), "");
        System.out.println("!!!!!! " + nombreImagen);
        File fichero = new File(nombreImagen);
        // Preferences and the grid change only when the file is actually removed; otherwise the
        // dialog just closes.
        if (fichero.delete()) {
            Log.i("show", "Image deleted.");
            int numnotasrep = prefs.getInt("numNotes", 1) - 1;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("numNotes", numnotasrep);
            // Move every later note one slot down to close the gap
            for (int i = this.position + 1; i <= numnotasrep; i++) {
                // With 4 notes and position 1 deleted, the count becomes 3 and i runs 2 to 3, so
                // nota2 takes nota3 and nota3 takes nota4; nota4 stays stored but is past the new
                // count.
                editor.putString("nota" + i, prefs.getString("nota" + (i + 1), ""));
            }
            editor.commit();
            Splash.imageAdapter.notifyDataSetChanged();
            // The new adapter re-reads the preferences, so it has to be built after the commit
            // above.
            Splash.imageAdapter = new NoteGalleryAdapter(this.context, Splash.currentActivity);
            Splash.imageGrid.setAdapter(Splash.imageAdapter);
            Splash.imageGrid.invalidate();
            Splash.imageGrid.invalidateViews();
            Splash.defaultFlag = false;
        }
        this.dialog.dismiss();
    }
}
