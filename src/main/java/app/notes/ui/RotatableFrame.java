/*
 * Builds the frame shown around a selected editor element from two children: a square delete
 * button and a half-transparent black border. The whole frame is then turned by the element's
 * angle. A tap on the button goes through DeleteButtonListener back to the Editor passed in here,
 * which is kept in the public editor field.
 */
package app.notes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnenia.write.writenote.onscreen.Editor;
import com.elnenia.write.writenote.onscreen.R;

// Selection frame: a delete button plus a translucent border, rotated to the element's angle
public class RotatableFrame extends FrameLayout {
    public Editor editor;

    /**
     * Strokes the four edges of its own bounds; because a stroke is centred on its line, half of
     * each edge's width falls outside the view.
     */
    public class BorderView extends View {
        public Paint paint = new Paint();

        public BorderView(Context context) {
            super(context);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(Color.BLACK);
            // Stroke width is 1% of the screen width, truncated: a 1080-pixel-wide screen gives
            // 10.
            this.paint.setStrokeWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.01d));
        }

        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawLine(0.0f, 0.0f, getWidth(), 0.0f, this.paint);
            canvas.drawLine(getWidth(), 0.0f, getWidth(), getHeight(), this.paint);
            canvas.drawLine(0.0f, getHeight(), getWidth(), getHeight(), this.paint);
            canvas.drawLine(0.0f, 0.0f, 0.0f, getHeight(), this.paint);
        }
    }

    public RotatableFrame(Context context, double angulo, Editor editor) {
        super(context);
        this.editor = editor;
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.boton_borrar_full);
        // Button side is a sixteenth of the screen width, truncated: 1080 gives 67.
        int ancho = (int) (context.getResources().getDisplayMetrics().widthPixels / 16.0d);
        image.setLayoutParams(new LayoutParams(ancho, ancho));
        addView(image);
        // The listener keeps this frame, so a tap reaches the editor stored above.
        image.setOnClickListener(new DeleteButtonListener(this));
        BorderView border = new BorderView(context);
        // The border fills the whole frame.
        border.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        border.setAlpha(0.5f);
        addView(border);
        // setRotation takes degrees and turns around the view's pivot, which defaults to its
        // centre.
        setRotation((float) angulo);
    }
}
