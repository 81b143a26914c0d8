package photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

/** Draws the portrait through the photo's matrix (the fixed one or the current one) and replays the eraser strokes on it. */
public final class PhotoDrawAction implements Runnable {
    private final IDPhoto photo;
    private final boolean fixed;
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PhotoDrawAction(IDPhoto photo, boolean fixed, Canvas canvas) {
        this.photo = photo;
        this.fixed = fixed;
        this.canvas = canvas;
    }

    @Override
    public void run() {
        Bitmap bitmap = photo.bitmap;
        Matrix matrix = fixed ? photo.getPhotoMatrix() : photo.getCurrentMatrix();
        canvas.drawBitmap(bitmap, matrix, paint);
        EraserLayer layer = photo.getActiveEraserLayer();
        if (layer != null) {
            layer.draw(canvas, bitmap, matrix);
        }
    }
}
