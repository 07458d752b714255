/*
 * Forwards a click on the selection frame's delete button by calling deleteSelectedElement on that
 * frame's editor.
 */
package app.notes.ui;

import android.view.View;

public class DeleteButtonListener implements View.OnClickListener {
    public final RotatableFrame frame;

    public DeleteButtonListener(RotatableFrame frame) {
        this.frame = frame;
    }

    public void onClick(View v) {
        this.frame.editor.deleteSelectedElement();
    }
}
