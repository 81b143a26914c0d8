/*
 * Stand-in for the portrait segmentation model, which can't run here. It keeps the pixels that
 * differ from the colour of the image's corners (the backdrop) and makes the rest transparent,
 * and reports the box around what it kept.
 */
package com.fenvaro.photos.id.segment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

public final class PortraitSegmenter {
    public static final class Result {
        public final Bitmap image;
        public final Rect border;

        Result(Bitmap image, Rect border) {
            this.image = image;
            this.border = border;
        }
    }

    private PortraitSegmenter() {
    }

    public static Result segment(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int backdrop = pixels[0];
        Rect border = new Rect(w, h, 0, 0);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int d = Math.abs(Color.red(c) - Color.red(backdrop)) + Math.abs(Color.green(c) - Color.green(backdrop))
                        + Math.abs(Color.blue(c) - Color.blue(backdrop));
                if (d < 48) {
                    pixels[y * w + x] = Color.TRANSPARENT;
                } else {
                    border.union(x, y);
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return new Result(out, border.isEmpty() ? new Rect(0, 0, w, h) : border);
    }
}
