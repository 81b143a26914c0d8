package com.fenvaro.photos.id;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import app.gl.GlRenderThread;
import app.callback.AdRequestCallback;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's GPU, which Robolectric lacks: blends the front layer over the back, as PostedRunnable's GL draw does.
 * Like the render thread, one thread runs the draws and read-backs in the order they were posted.
 */
@Implements(GlRenderThread.class)
public class ShadowGlRenderThread {
    private Bitmap front, back;
    private final ExecutorService gl = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "media.cv.GlThread");
        thread.setDaemon(true);
        return thread;
    });

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void postDraw(Bitmap front, Rect srcRect, Bitmap back, Rect dstRect) {
        gl.execute(() -> {
            this.front = front;
            this.back = back;
        });
    }

    @Implementation
    protected void post(AdRequestCallback read) {
        gl.execute(() -> {
            Bitmap out = back.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(out).drawBitmap(front, 0, 0, null);
            ByteBuffer pixels = ByteBuffer.allocate(out.getByteCount());
            out.copyPixelsToBuffer(pixels);
            pixels.rewind();
            read.accept(pixels);
        });
    }

    @Implementation
    protected void release() {
        gl.shutdown();
    }
}
