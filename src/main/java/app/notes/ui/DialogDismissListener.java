/*
 * Closes a dialog on click, first clearing Splash.defaultFlag, the same flag DeleteNoteListener
 * clears after a delete.
 */
package app.notes.ui;

import android.app.Dialog;
import android.view.View;

import com.elnenia.write.writenote.onscreen.Splash;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Splash.defaultFlag = false;
        this.dialog.dismiss();
    }
}
