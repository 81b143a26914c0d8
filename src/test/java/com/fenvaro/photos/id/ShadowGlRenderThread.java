package com.fenvaro.photos.id;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import app.gl.GlRenderThread;
import app.callback.AdRequestCallback;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's GPU, which Robolectric lacks: blends the front layer over the back, as PostedRunnable's GL draw does. */
@Implements(GlRenderThread.class)
public class ShadowGlRenderThread {
    private Bitmap front, back;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void postDraw(Bitmap front, Rect srcRect, Bitmap back, Rect dstRect) {
        this.front = front;
        this.back = back;
    }

    @Implementation
    protected void post(AdRequestCallback read) {
        new Thread(() -> {
            Bitmap out = back.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(out).drawBitmap(front, 0, 0, null);
            ByteBuffer pixels = ByteBuffer.allocate(out.getByteCount());
            out.copyPixelsToBuffer(pixels);
            pixels.rewind();
            read.accept(pixels);
        }).start();
    }

    @Implementation
    protected void release() {
    }
}
