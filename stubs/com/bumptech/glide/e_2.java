/* Stand-in for MediaPipe's AndroidPacketGetter.getBitmapFromRgba under a renamed name, as TaggedDelegate calls it. */
package com.bumptech.glide;

import android.graphics.Bitmap;

public final class e_2 {
    public static Bitmap u(com.google.mediapipe.framework.Packet packet) {
        return (Bitmap) packet.value;
    }
}
