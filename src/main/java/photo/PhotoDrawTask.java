package photo;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fenvaro.photos.id.common.widgets.IDPhoto;

/** Draws the portrait through the auto-clothes layer's matrix, below the generated neck. */
public final class PhotoDrawTask implements Runnable {
    private final IDPhoto photo;
    private final Canvas canvas;
    private final AutoClothesChanger layer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PhotoDrawTask(IDPhoto photo, Canvas canvas, AutoClothesChanger layer) {
        this.photo = photo;
        this.canvas = canvas;
        this.layer = layer;
    }

    @Override
    public void run() {
        canvas.drawBitmap(photo.bitmap, layer.getMatrix(), paint);
    }
}
