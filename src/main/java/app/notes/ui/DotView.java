/*
 * Previews the current stroke size as a filled, black, anti-aliased circle centred in the view.
 * setStrokewidth turns a width into a radius and requests a redraw.
 */
package app.notes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class DotView extends View {

    public Paint paint;
    public float _radius= 0.1f;
	public Path _path;
	

    public DotView(Context c) {
    	
        super(c);
        			
		paint = new Paint();
		paint.setDither(false);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(0.f);
		paint.setAntiAlias(true);
		paint.setStrokeMiter(0.f);
  
    }

	@Override
	public void onDraw(Canvas canvas) {
			// The circle path is rebuilt on every draw, so a new _radius shows on the next pass.
			_path=new Path();            		
    		_path.addCircle(this.getWidth()/2, this.getHeight()/2, _radius, Path.Direction.CW);
    		canvas.drawPath(_path, paint);
    				
		
	}
	
	
	public void setStrokewidth(float f) {		
		
		// The radius is half the width; for example, 12 gives a radius of 6.
		_radius=f/2;			
		this.invalidate();
		
	}
	
	
}
