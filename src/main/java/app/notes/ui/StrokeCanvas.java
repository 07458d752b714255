/*
 * A finger-drawing surface with three stroke styles, chosen once at construction. In pen and
 * felt-tip modes, each touch-down creates a Path with its own Paint and appends them as a pair to
 * strokePaths and strokePaints. onDraw replays every pair, and undo drops the latest. In brush
 * mode, nine parallel trails are drawn live, and their spread follows horizontal finger speed. On
 * lift, startStroke paints the trails into canvasBitmap and records that bitmap in undoBitmaps.
 */
package app.notes.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

public class StrokeCanvas extends View {

	
	public Paint strokePaint, currentPaint;
	public Path currentPath;
	public int color;
	public float strokeWidth;
	/**
	 * Starts at 0.1, moves on every brush move toward a width picked from horizontal speed, and is
	 * reset to 0.1 when the finger lifts.
	 */
	public float brushWidth=0.1f;
	/**
	 * Copy of brushWidth, updated only when brushWidth changes. It sets how far the trails spread
	 * and keeps its value from one stroke to the next.
	 */
	public float brushScale;
	public float lastX = this.downX;
	public float lastY = this.downY;
	/**
	 * startStroke appends the canvasBitmap reference here after each brush stroke.
	 */
	public ArrayList<Bitmap> undoBitmaps = new ArrayList<Bitmap>();
	public ArrayList<Path> strokePaths = new ArrayList<Path>();
		
	
	  public ArrayList<Paint> strokePaints;
	  public Bitmap canvasBitmap;
	  
	/**
	 * _trail1 follows the finger. The other eight run offset along the down-right diagonal by
	 * brushScale divided by 1.2, 1.7, 2.2 or 2.7, with one trail on each side for each divisor.
	 */
	public Path _trail2 = new Path();
	public Path _trail3 = new Path();
	public Path _trail4 = new Path();
	public Path _trail5 = new Path();
	public Path _trail6 = new Path();
	public Path _trail7 = new Path();
	public Path _trail8 = new Path();
	public Path _trail9 = new Path();
	public Path _trail1 = new Path();	
	public int _draw_mode=BRUSH_MODE;
	public float downX=0.0f;
	public float downY=0.0f;
	public float _lnd=0.0f;
	public float d=0.0f;
	public static final int PEN_MODE=1;
	public static final int BRUSH_MODE=2;
	public static final int FELTTIP_MODE=3;
	
	/**
	 * draw_mode is fixed for the life of the view. fondoColor becomes both the drawing colour and
	 * the brush paint's starting colour.
	 */
	public StrokeCanvas(Context c, int draw_mode, int fondoColor) {
	    super(c);
	    	    	    
	    this._draw_mode=draw_mode;
	    
	    this.color = fondoColor;
	    strokePaths = new ArrayList<Path>();
	    strokePaints = new ArrayList<Paint>();

	 // Obtener el tamaño de la pantalla del dispositivo en píxeles
	    DisplayMetrics metrics = c.getResources().getDisplayMetrics();
	    // strokeWidth below uses integer division, so a 1080-pixel-wide screen gives 21 for pen
	    // and felt-tip strokes.
	    int width = metrics.widthPixels;
	    // height is used only to size canvasBitmap. At ARGB_4444's two bytes per pixel, a 1080 by
	    // 1920 screen takes about 4 MB.
	    int height = metrics.heightPixels;
	  		
	  	    
	   // Establecer el ancho del trazo dependiendo del ancho de la pantalla
	    strokeWidth = width/50;
	    	    
	    // Crear un Bitmap del tamaño de la pantalla.			  		
	    this.canvasBitmap =  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
	    

		strokePaint = new Paint();
		strokePaint.setDither(false);
		strokePaint.setColor(fondoColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		// Brush trails always use this fixed width of 5. The brush's apparent thickness comes from
		// how far apart the nine trails run.
		strokePaint.setStrokeWidth(5.0f);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeMiter(2.0f);
		
	}		
		
	/**
	 * Runs at pen or felt-tip touch-down to open a new path, and at brush lift to paint the
	 * finished trails into canvasBitmap.
	 */
	public void startStroke(int color) {
	    	    
	    if(_draw_mode!=BRUSH_MODE) { 
			// Implementación de los modos lápiz y rotulador
	    	currentPath = new Path();			
			currentPaint = new Paint();
			currentPaint.setDither(false);
			currentPaint.setColor(color);
			currentPaint.setStyle(Paint.Style.STROKE);
			currentPaint.setAntiAlias(true);
			currentPaint.setStrokeMiter(2.0f);
			// strokeWidth is read here, so setStrokewidth only affects strokes started afterwards.
			currentPaint.setStrokeWidth(strokeWidth);
			
	    	// Valores para estando en el modo "rotulador"
			if(_draw_mode==FELTTIP_MODE) { 
				currentPaint.setStrokeJoin(Paint.Join.MITER);
				currentPaint.setStrokeCap(Paint.Cap.SQUARE);
				// Alpha 100 of 255 is about 39% opacity, so overlapping felt-tip strokes build up
				// darker.
				currentPaint.setAlpha(100);			
			} 
						
			else {
				currentPaint.setStrokeJoin(Paint.Join.ROUND);
				currentPaint.setStrokeCap(Paint.Cap.ROUND);
				currentPaint.setAlpha(255);
			}
						
			// Both lists grow by one together, so index i names the same stroke in each. onDraw
			// and undo depend on this pairing.
			strokePaints.add(currentPaint);
		    strokePaths.add(currentPath);
			   
		}
	    		
		else {	// Implementación del modo pincel.
			
	    strokePaths.add(_trail1);
	    strokePaths.add(_trail2);
	    strokePaths.add(_trail3);
	    strokePaths.add(_trail4);
	    strokePaths.add(_trail5);
	    strokePaths.add(_trail6);
	    strokePaths.add(_trail7);
	    strokePaths.add(_trail8);
	    strokePaths.add(_trail9);
	    
	    // Establecemos el color del pincel.
	    strokePaint.setColor(this.color);
	    
	    // Añadimos el mismo paint a la lista strokePaints por cada uno de los 9 paths.
	    for (int i = 0; i < 9; i++) { 
	    	strokePaints.add(strokePaint); 
	    }
	    
	    // Dibujamos los 9 paths sobre el bitmap del tamaño de la pantalla.
	    Canvas canvas = new Canvas(canvasBitmap);
	    strokePaint.setColor(this.color);
	    canvas.drawPath(_trail1, strokePaint);
	    canvas.drawPath(_trail2, strokePaint);
	    canvas.drawPath(_trail3, strokePaint);
	    canvas.drawPath(_trail4, strokePaint);
	    canvas.drawPath(_trail5, strokePaint);
	    canvas.drawPath(_trail6, strokePaint);
	    canvas.drawPath(_trail7, strokePaint);
	    canvas.drawPath(_trail8, strokePaint);
	    canvas.drawPath(_trail9, strokePaint);

	    // Guardar el bitmap tal y como ha quedado después de este dibujo.
	    // onDraw paints the last entry of undoBitmaps as the brush-mode background.
	    undoBitmaps.add(canvasBitmap);

	    // limpiar los paths de la lista
	    strokePaths.clear();
	    // Both lists are emptied after every brush stroke, so undo() finds nothing to remove in
	    // brush mode.
	    strokePaints.clear();    	
		}		    
	}
	
	@Override
	public void onDraw(Canvas canvas) {    
		
		    // Pen and felt-tip repaint every stored stroke from scratch on each frame. Brush mode
		    // paints the saved bitmap, then the nine live trails on top.
		    if(_draw_mode!=BRUSH_MODE) {
		    	
		    // Implementación de los modos lápiz y rotulador
			int i=0;
		    for (Path p : strokePaths) {			    				    	
		    	currentPaint=strokePaints.get(i);
		        canvas.drawPath(p	, currentPaint);
		        i++; 
		      }
		    
		    }
		    else {
		    	
		    // Implementación del modo pincel
		    // Si hay algún bitmap guardado, dibujar el último como fondo
		    if (undoBitmaps.size()>0) {	      	
		    	canvas.drawBitmap(undoBitmaps.get(undoBitmaps.size()-1),0, 0, null);
		    }
		    
		    canvas.drawPath(_trail1, strokePaint);
		    canvas.drawPath(_trail2, strokePaint);
		    canvas.drawPath(_trail3, strokePaint);
		    canvas.drawPath(_trail4, strokePaint);
		    canvas.drawPath(_trail5, strokePaint);
		    canvas.drawPath(_trail6, strokePaint);
		    canvas.drawPath(_trail7, strokePaint);
		    canvas.drawPath(_trail8, strokePaint);
		    canvas.drawPath(_trail9, strokePaint);
		    }
		      		
	    
	}
	
	/**
	 * Only stored here. The pen, felt-tip and brush paints pick it up at the next startStroke.
	 */
	public void setColor(int c) {	
		this.color = c;
	}

	public void setStrokewidth(float size) {
		this.strokeWidth = size;
	}
  
	public VelocityTracker velocityTracker =null;

	@Override
	public boolean onTouchEvent(MotionEvent event) {	
				
		int actionType;
		
		float x = event.getX(0);
		float y = event.getY(0);
		
		switch(this._draw_mode) {
		case PEN_MODE:	
			actionType = event.getAction();
			switch (actionType) {
			case MotionEvent.ACTION_DOWN :
			// startStroke must run first, because it creates the currentPath that moveTo targets.
			startStroke(color);
			currentPath.moveTo(x, y);
			return true;
			case MotionEvent.ACTION_MOVE :
			currentPath.lineTo(x, y);
			this.postInvalidate();
			return true;
			case MotionEvent.ACTION_UP :
			this.postInvalidate();
			return false;
			default :
			return false;
			}
		
		case BRUSH_MODE:
			actionType = event.getAction();
			
			switch (actionType) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				lastX=downX;
				lastY=downY;
				// Each touch-down gets fresh trail objects, so the previous stroke's trails,
				// already painted into the bitmap, stop being drawn live.
				_trail1=new Path();
				_trail2=new Path();
				_trail3=new Path();
				_trail4=new Path();
				_trail5=new Path();
				_trail6=new Path();
				_trail7=new Path();
				_trail8=new Path();
				_trail9=new Path();	
	    		_trail1.moveTo(x, y);
	    		_trail2.moveTo(x, y);
	    		_trail3.moveTo(x, y);
	    		_trail4.moveTo(x, y);
	    		_trail5.moveTo(x, y);
	    		_trail6.moveTo(x, y);
	    		_trail7.moveTo(x, y);
	    		_trail8.moveTo(x, y);
	    		_trail9.moveTo(x, y);
	    		// The tiny circle plus a zero-length line leaves a visible dot even if the finger
	    		// lifts without moving.
	    		_trail1.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail1.lineTo(x, y);
	    		_trail2.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail2.lineTo(x, y);
	    		_trail3.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail3.lineTo(x, y);
	    		_trail4.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail4.lineTo(x, y);
	    		_trail5.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail5.lineTo(x, y);
	    		_trail6.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail6.lineTo(x, y);
	    		_trail7.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail7.lineTo(x, y);
	    		_trail8.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail8.lineTo(x, y);
	    		_trail9.addCircle(x, y, 0.1f, Path.Direction.CW);
	    		_trail9.lineTo(x, y);
		    
		    // On each action down we create (the first time) or reset the velocityTracker
				if (velocityTracker == null) {
				    velocityTracker = VelocityTracker.obtain();
				}
				else {
				// Reset the velocity tracker back to its initial state.
				velocityTracker.clear();
				}
				// Add a user's movement to the tracker.
				velocityTracker.addMovement(event);			
			return true;
			case MotionEvent.ACTION_MOVE :			
				velocityTracker.addMovement(event);
				// A unit of 1000 ms makes getXVelocity return pixels per second.
				velocityTracker.computeCurrentVelocity(1000);
				// Only horizontal speed is used, so a purely vertical stroke reads about 0 and
				// heads for width 5 or 7.
				double xv= velocityTracker.getXVelocity();
				System.err.println("!!!!!!!!!!!!!!! velocidad ="+xv);
				// La anchura del trazo se acerca a un valor según la velocidad horizontal.
				if(xv <0){// ANCHURA 7
					if(brushWidth <7){
					brushWidth = brushWidth +2;
					brushScale = brushWidth;
					}
			          else if( brushWidth >7){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <2){// ANCHURA 5
					if( brushWidth <5){//incremento =2
					   brushWidth = brushWidth +2;
					   brushScale = brushWidth;
					}
			          else if( brushWidth >5){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <4){// ANCHURA 2
					if( brushWidth <2){
					   brushWidth = brushWidth +2;
					brushScale = brushWidth;
					}
			          else if( brushWidth >2){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <8){// ANCHURA 1
					if( brushWidth <1){
					   brushWidth = brushWidth +2;
					brushScale = brushWidth;
					}
			          else if( brushWidth >1){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <10){// ANCHURA 0.8
					if( brushWidth <0.8f){
					    brushWidth = brushWidth +2;
					brushScale = brushWidth;
	        }
					else if( brushWidth >0.8f){
					  brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <13){// ANCHURA 0.6
					if( brushWidth <0.6f){
					   brushWidth = brushWidth +2;
					brushScale = brushWidth;
					}
			          else if( brushWidth >0.6f){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <18){// ANCHURA 0.4
					if( brushWidth <0.4f){
					  brushWidth = brushWidth +2;
					brushScale = brushWidth;
					}
			          else if( brushWidth >0.4f){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else if(xv <20){// ANCHURA 0.2
					if( brushWidth <0.2f){
					 brushWidth = brushWidth +2;
					brushScale = brushWidth;
					}
			          else if( brushWidth >0.2f){
			          	brushWidth = brushWidth -2;
					brushScale = brushWidth;
					}
				}
				else{		 
					// At 20 pixels per second or more, the step shrinks to 0.1, so a brush that
					// has grown wide thins only slowly.
					if( brushWidth <0.1f){
					brushWidth = (float) (brushWidth+0.1);
					brushScale = brushWidth;
					}				     
			          else if( brushWidth >0.1f){
			          brushWidth = (float) (brushWidth-0.1);
					brushScale = brushWidth;
					}
				}
				// Batched points since the last event are replayed first, so fast strokes keep
				// their shape instead of jumping straight to the current point.
				int historySize = event.getHistorySize();
				int pointerCount = event.getPointerCount();			
				System.out.println("historySize "  + historySize + " pointercount " + pointerCount);

				float brush_scale;
				for (int h=0; h<historySize; h++) {
					_trail1.incReserve(historySize);
					_trail2.incReserve(historySize);
					_trail3.incReserve(historySize);
					_trail4.incReserve(historySize);
					_trail5.incReserve(historySize);
					_trail6.incReserve(historySize);
					_trail7.incReserve(historySize);
					_trail8.incReserve(historySize);
					_trail9.incReserve(historySize);
						// Only the first pointer, as for the current point: other fingers would
						// zig-zag the trails between them.
						for (int p=0; p<1; p++) {
						float _x = event.getHistoricalX(p, h);
						float _y = event.getHistoricalY(p, h);
		    			
						_trail1.lineTo(_x, _y);		
						// With brushScale 6, the divisors 1.7, 2.2, 2.7 and 1.2 give offsets of
						// about 3.53, 2.73, 2.22 and 5. The trails then span -5 to +5 in both x
						// and y.
						_trail8.lineTo(_x+brushScale/1.7f, _y+brushScale/1.7f);
					    _trail9.lineTo(_x-brushScale/1.7f, _y-brushScale/1.7f);
		    		
		    		_trail7.lineTo(_x-brushScale/2.7f, _y-brushScale/2.7f);		    		
		    		_trail4.lineTo(_x+brushScale/2.7f, _y+brushScale/2.7f);		    		
		    		_trail5.lineTo(_x+brushScale/2.2f, _y+brushScale/2.2f);
		    		_trail6.lineTo(_x-brushScale/2.2f, _y-brushScale/2.2f);
						_trail2.lineTo(_x+brushScale/1.2f, _y+brushScale/1.2f);
		    		_trail3.lineTo(_x-brushScale/1.2f, _y-brushScale/1.2f);
			    		 
			    		
			    		}
	    		
	    	}

	    	System.err.println("!!!!!!!!!!!!!!!!variable distancepoints = "+5.0f);
	    	
	    	brush_scale=brushScale;
	    				
				_trail1.lineTo(x, y);		
				_trail8.lineTo(x+brush_scale/1.7f, y+brush_scale/1.7f);
		    _trail9.lineTo(x-brush_scale/1.7f, y-brush_scale/1.7f);

		    _trail7.lineTo(x-brush_scale/2.7f, y-brush_scale/2.7f);		    		
		    _trail4.lineTo(x+brush_scale/2.7f, y+brush_scale/2.7f);		    		
		    _trail5.lineTo(x+brush_scale/2.2f, y+brush_scale/2.2f);
		    _trail6.lineTo(x-brush_scale/2.2f, y-brush_scale/2.2f);
				_trail2.lineTo(x+brush_scale/1.2f, y+brush_scale/1.2f);
		    _trail3.lineTo(x-brush_scale/1.2f, y-brush_scale/1.2f);
	    	
	    	// store last coord
	    	lastX = x;
	    	lastY = y;
	    	this.postInvalidate();
			return true;
			case MotionEvent.ACTION_UP :
			// Adds an end cap of radius brushWidth/3 to the centre trail, about 2 when the width
			// is 6.1. All nine trails then converge on the lift point.
			_trail1.addCircle(x, y, this.brushWidth/3, Path.Direction.CW);
			_trail1.lineTo(x, y);
			_trail2.lineTo(x, y);
			_trail3.lineTo(x, y);
			_trail4.lineTo(x, y);
			_trail5.lineTo(x, y);
			_trail6.lineTo(x, y);
			_trail7.lineTo(x, y);
			_trail8.lineTo(x, y);
			_trail9.lineTo(x, y);
			// Reset before painting the stroke, so the next stroke starts thin. brushScale keeps
			// its value.
			this.brushWidth=0.1f;
			// startStroke paints the trails into canvasBitmap and pushes it onto undoBitmaps.
			startStroke(color);
			// With no break, a brush-mode lift or any other action continues into the felt-tip
			// case. There, ACTION_UP posts redraws and the default branch returns false.
			default :
			}
			
		case FELTTIP_MODE :
			actionType = event.getAction();
			switch (actionType) {
			case MotionEvent.ACTION_DOWN :
			startStroke(color);
			currentPath.moveTo(x, y);
			return true;
			case MotionEvent.ACTION_MOVE :
			currentPath.lineTo(x, y);
			this.postInvalidate();
			return true;
			case MotionEvent.ACTION_UP :
			this.postInvalidate();
			this.postInvalidate();
			default :
			return false;
			}
		
		
		// Unknown modes draw nothing on touch and only request a redraw.
		default:
			postInvalidate();
			return false;
	
		}
		
	}
	
	
	/**
	 * Removes the most recent pen or felt-tip stroke. Returns true only when both lists were
	 * non-empty.
	 */
	public boolean undo() {
	    boolean undid = false;
	    if (this.strokePaints.size() > 0) {
	      if (this.strokePaths.size() > 0) {
	       this.strokePaints.remove(strokePaints.size()-1);
	       this.strokePaths.remove(strokePaths.size()-1);
	       undid = true;
	      }
	    }     
	    this.postInvalidate();
	    return undid;
	}
   

}
