// Stand-in for the maker's GPU image library's adjust filters: one colour adjustment applied per
// pixel on the CPU. value runs from -100 to 100; 0 leaves the image unchanged.
package com.fenvaro.media.matrix.proc;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class AdjustProcessor implements ImageProcessor {
    public static final int BRIGHTNESS = 0, CONTRAST = 1, SATURATION = 2, EXPOSURE = 3, WARMTH = 4,
            TINT = 5, HIGHLIGHTS = 6, SHADOWS = 7, SHARPEN = 8;

    public final int kind;
    public volatile int value;

    public AdjustProcessor(int kind) {
        this.kind = kind;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        if (value == 0) return input;
        float v = value / 100f;
        int w = input.getWidth(), h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            switch (kind) {
                case BRIGHTNESS: r += 80 * v; g += 80 * v; b += 80 * v; break;
                case CONTRAST: { float k = 1 + v; r = (r - 128) * k + 128; g = (g - 128) * k + 128; b = (b - 128) * k + 128; break; }
                case SATURATION: { float k = 1 + v; r = lum + (r - lum) * k; g = lum + (g - lum) * k; b = lum + (b - lum) * k; break; }
                case EXPOSURE: { float k = (float) Math.pow(2, v); r *= k; g *= k; b *= k; break; }
                case WARMTH: r += 30 * v; b -= 30 * v; break;
                case TINT: g -= 30 * v; break;
                case HIGHLIGHTS: if (lum > 128) { float d = 60 * v * (lum - 128) / 127f; r += d; g += d; b += d; } break;
                case SHADOWS: if (lum < 128) { float d = 60 * v * (128 - lum) / 128f; r += d; g += d; b += d; } break;
                default: { float k = 1 + v * 0.5f; r = lum + (r - lum) * k; g = lum + (g - lum) * k; b = lum + (b - lum) * k; break; }
            }
            px[i] = Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(float x) {
        return x < 0 ? 0 : x > 255 ? 255 : Math.round(x);
    }
}
