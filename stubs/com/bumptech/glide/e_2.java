/* Stand-in for MediaPipe's AndroidPacketGetter.getBitmapFromRgba under a renamed name, as TaggedDelegate calls it. */
package com.bumptech.glide;

import android.graphics.Bitmap;

public final class e_2 {
    public static Bitmap u(com.google.mediapipe.framework.Packet packet) {
        return (Bitmap) packet.value;
    }

    /** CameraXExecutors.mainThreadExecutor() under a renamed name, as app.clothes.editor.TaskWrapper's camera branch calls it. */
    public static I.c_2 B() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        return handler::post;
    }

    /** Precondition check (added for b_2.k): fails with the message when the condition is false. */
    public static void g(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
