/*
 * Supplies the note grid with one thumbnail per stored note image. The constructor reads the note
 * paths from shared preferences and keeps only those BitmapFactory can decode. If any path fails,
 * it rewrites the keys and the count so they match the kept list. getView then decodes each kept
 * path again and draws a padded thumbnail with the fondo_mini image laid over it. Adapter
 * positions are 0-based, while preference keys start at nota1.
 */
package app.notes.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnenia.write.writenote.onscreen.R;

import java.util.ArrayList;

public class NoteGalleryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> paths = new ArrayList();
    /**
     * 1-based preference indices of notes whose image failed to decode; only its size is used
     * afterwards.
     */
    public ArrayList<Integer> posBroken = new ArrayList();

    public int getCount() {
        return this.paths.size();
    }

    public Object getItem(int position) {
        return this.paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public NoteGalleryAdapter(Context context, Activity currentActivity) {
        int i;
        this.context = context;
        SharedPreferences prefs = this.context.getSharedPreferences(this.context.getResources().getString(R.string.slug), Context.MODE_PRIVATE);
        int numberNotes = prefs.getInt("numNotes", 1);
        for (i = 1; i <= numberNotes; i++) {
            String num = "nota" + i;
            // Each image is fully decoded here only to test that it can be read, and getView
            // decodes it again.
            if (BitmapFactory.decodeFile(prefs.getString(num, "")) != null) {
                this.paths.add(prefs.getString(num, ""));
            } else {
                this.posBroken.add(Integer.valueOf(i));
            }
        }
        // When every image decoded, the stored keys and count are left as they are.
        if (this.posBroken.size() <= 0) {
            return;
        }
        // Write the readable notes back as nota1..notaN, in grid order, over the unreadable entries.
        // For example, with 5 notes and nota2 and nota4 broken: nota1, nota2 and nota3 take the
        // old nota1, nota3 and nota5.
        SharedPreferences.Editor editor = prefs.edit();
        for (i = 1; i <= this.paths.size(); i++) {
            editor.putString("nota" + String.valueOf(i), this.paths.get(i - 1));
        }
        // The count drops to the number of kept notes, so any stale keys above it are ignored by
        // later reads.
        editor.putInt("numNotes", this.paths.size());
        editor.commit();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout fl = new FrameLayout(parent.getContext());
        Bitmap bitmap = BitmapFactory.decodeFile(this.paths.get(position));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each side is scaled to 200 pixels on its own, so the aspect ratio is not kept: a 400x800
        // image gives factors 0.5 and 0.25 and a 200x200 thumbnail.
        float scaleWidth = 200f / width;
        float scaleHeight = 200f / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // The full-size bitmap is released as soon as the scaled copy exists.
        bitmap.recycle();
        width = scaled.getWidth();
        height = scaled.getHeight();
        // Adds 18 pixels on each side and 30 above and below: a 200x200 thumbnail is drawn at
        // (18,30) on a 236x260 canvas.
        Bitmap lienzo = Bitmap.createBitmap(width + 36, height + 60, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(lienzo);
        // Alpha 0 leaves the padding transparent.
        c.drawARGB(0, 255, 255, 255);
        c.drawBitmap(scaled, 18.0f, 30.0f, null);
        ImageView ivImage = new ImageView(parent.getContext());
        ivImage.setImageBitmap(lienzo);
        ivImage.setAdjustViewBounds(true);
        fl.addView(ivImage);
        ImageView fondo = new ImageView(parent.getContext());
        fondo.setImageResource(R.drawable.fondo_mini);
        fondo.setAdjustViewBounds(true);
        // fondo_mini is added after the thumbnail, so it draws on top of it.
        fl.addView(fondo);
        return fl;
    }
}
