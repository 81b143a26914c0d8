package app.idphoto;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.callback.AdRequestCallback;

import java.nio.ByteBuffer;

/**
 * Read-back of SpecificIDPhotoTask's render on the GL thread: the pixels of the laid-out bounds
 * become task.resultBitmap, then the thread waiting on lock is woken. mode is the task's mode (0
 * annotation, 1 background change); both read back the same way.
 */
public final class RenderResultTask implements AdRequestCallback {
    public final SpecificIDPhotoTask task;
    public final RectF bounds;
    public final Object lock;
    public final int mode;

    public RenderResultTask(SpecificIDPhotoTask task, RectF bounds, Object lock, int mode) {
        this.task = task;
        this.bounds = bounds;
        this.lock = lock;
        this.mode = mode;
    }

    @Override
    public final Object accept(Object buffer) {
        // Sizes are truncated like the bitmaps drawn for the render, e.g. 413.7 x 531.2 gives 413 x 531.
        Bitmap bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer((ByteBuffer) buffer);
        task.resultBitmap = bitmap;
        synchronized (lock) {
            lock.notify();
        }
        return null;
    }
}
