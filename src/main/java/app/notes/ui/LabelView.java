/*
 * A black, centred, wrap-content text item for the editor canvas. It reports type code 2 and gets
 * its view id from editor.nextId(). It stores a rotation angle and applies it through
 * View.setRotation.
 */
package app.notes.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnenia.write.writenote.onscreen.Editor;

@SuppressLint("AppCompatCustomView")
public class LabelView extends TextView implements RotatableItem {
	
	public int identifier;
	public double angle=0;

	public LabelView(Editor editor) {
		super(editor);
			
		FrameLayout.LayoutParams newLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(newLayout);
		identifier = editor.nextId();
		this.setId(identifier);
		DisplayMetrics metrics = editor.getResources().getDisplayMetrics();
	    int width = metrics.widthPixels;
		// The integer division happens before the float conversion. A 1080-pixel-wide screen gives
		// 72, which setTextSize reads as scaled pixels.
		float size = width/15;
		
		this.setTextSize(size);
		
		this.setGravity(Gravity.CENTER);
		this.setTextColor(Color.BLACK);
	}

	@Override
	public void setAngulo(double angulo) {
		// angle is in degrees, because setRotation takes degrees.
		this.angle = angulo;
		setRotation((float) angle);
	}

	@Override
	public double getAngulo() {
		return angle;
	}

	@Override
	public int getIdentificador() {
		return identifier;
	}
	
	public int getTipoObjeto() {
		return 2;
	}
}
