/*
 * Receives the combined pixel buffer, copies it into a new ARGB_8888 bitmap stored on the render
 * task, then wakes the thread waiting on the shared lock.
 */
package app.idphoto;

import android.graphics.Bitmap;

import app.callback.AdRequestCallback;

import java.nio.ByteBuffer;

public final class BitmapBufferCallback implements AdRequestCallback {
    public final IDPhotoRenderRunnable renderer;
    public final int width, height;
    public final Object lock;

    public BitmapBufferCallback(IDPhotoRenderRunnable renderer, int width, int height, Object lock) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        this.lock = lock;
    }

    @Override
    public final Object accept(Object buffer) {
        IDPhotoRenderRunnable runnable = this.renderer;
        int width = this.width, height = this.height;
        Object lock = this.lock;
        ByteBuffer byteBuffer = (ByteBuffer) buffer;
        runnable.renderedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The buffer must hold width × height × 4 bytes, e.g. 877,212 for 413×531.
        runnable.renderedBitmap.copyPixelsFromBuffer(byteBuffer);
        // renderedBitmap is assigned before notify, so the woken thread reads the finished bitmap.
        synchronized (lock) {
            lock.notify();
        }
        return null;
    }
}
