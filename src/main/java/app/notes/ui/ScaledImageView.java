package app.notes.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnenia.write.writenote.onscreen.Editor;

/**
 * Holds a full bitmap and a thumbnail that can be swapped in. editor.nextId() gives both the
 * identifier and the view id.
 */
public class ScaledImageView extends ImageView implements RotatableItem {
	public int identifier;
	public double angle=0;	
	public Bitmap thumbBitmap, fullBitmap;

	public ScaledImageView(Editor editor) {
		super(editor);
		
		FrameLayout.LayoutParams newLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		this.setScaleType(ScaleType.FIT_START);
		this.setAdjustViewBounds(true);
		this.setLayoutParams(newLayout);
		identifier = editor.nextId();
		this.setId(identifier);
	}

	/**
	 * Size is read before the swap and fixed as layout params, so the thumbnail fills the same
	 * box. Before layout both values are 0.
	 */
	public void showThumbnail() {
		int x1 = this.getWidth();
		int y1 = this.getHeight();
  
		super.setImageBitmap(thumbBitmap);
		android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(x1, y1);
		this.setLayoutParams(lp);
	}

	public void showFullImage() {
		super.setImageBitmap(fullBitmap);
	}

	@Override
	public double getAngulo() {
		return angle;
	}

	@Override
	public int getIdentificador() {
		return identifier;
	}

	/**
	 * Type code 1 marks images. LabelView returns 2.
	 */
	public int getTipoObjeto() {
		return 1;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Hay que asegurarse de que el tamaño de la imagen no supere los 4096 píxeles de ancho o alto, o podrías ver la imagen en blanco al montar el layout.
		bm = limitBitmapSize(bm);
	
		// fullBitmap and the thumbnail both come from the size-capped image.
		fullBitmap=bm;
		super.setImageBitmap(bm);

		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		// The thumbnail is one fifth of the screen width with the aspect ratio kept. On a 1080 px
		// screen a 4000x3000 image gives 216x162.
		int targetWidth =width/5;
		float aspectRatio = (float) fullBitmap.getWidth() / fullBitmap.getHeight();
		int targetHeight = (int) (targetWidth / aspectRatio);  
		thumbBitmap=scaleBitmap(fullBitmap, targetWidth, targetHeight);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fullBitmap = BitmapFactory.decodeResource(this.getResources(), resId);
		
		// Hacemos una versión en miniatura de la imagen
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		// One tenth of the screen width here: 1080 px gives a 108 px wide thumbnail.
		int targetWidth =width/10;
		float aspectRatio = (float) fullBitmap.getWidth() / fullBitmap.getHeight();
		int targetHeight = (int) (targetWidth / aspectRatio);  
		thumbBitmap=scaleBitmap(fullBitmap, targetWidth, targetHeight);
    }
	
	/**
	 * X and y are scaled independently, so callers pass targets that keep the aspect ratio.
	 */
	public Bitmap scaleBitmap(Bitmap original, int targetWidth, int targetHeight) {
		
		int width = original.getWidth();
		int height = original.getHeight();
	
		Matrix matrix = new Matrix();
		matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
		
		// With filtering off, scaling uses nearest-neighbour sampling.
		Bitmap newBitmap = Bitmap.createBitmap(original, 0, 0, width, height, matrix, false);
		return newBitmap;
	}

	@Override
	public void setAngulo(double angulo) {
		this.angle = angulo;
		setRotation((float) angle);
	}
	
	
	public Bitmap limitBitmapSize(Bitmap imagen) {
		Bitmap newBitmap;
		// Images under 4096 on both sides are returned as they are. Otherwise the longer side
		// becomes 4095, and a square image takes the height branch.
		if (imagen.getHeight() < 4096 & imagen.getWidth() < 4096) {
			newBitmap = imagen;
		} else {
			if (imagen.getWidth() > imagen.getHeight()) {
				// Si el ancho es mayor que el alto, el ancho debe ser el de
				// 4095 de margen y lo que se reduce debe aplicarse proporcional
				// al alto
				int targetWidth = 4095;
				float aspectRatio = (float) imagen.getWidth()
						/ imagen.getHeight();
				// For example, 8000x2000 has ratio 4, giving 4095x1023 after truncation.
				int targetHeight = (int) (targetWidth / aspectRatio);
				newBitmap = scaleBitmap(imagen, targetWidth, targetHeight);
			} else {
				// si el alto es mayor que el ancho, el alto debe ser el de 4095
				// de margen y lo que se reduce debe aplicarse proporcional al
				// ancho
				int targetHeight = 4095;
				float aspectRatio = (float) imagen.getWidth()
						/ imagen.getHeight();
				int targetWidth = (int) (targetHeight * aspectRatio);
				newBitmap = scaleBitmap(imagen, targetWidth, targetHeight);
			}

		}
		return newBitmap;

	}
	
	
}
