/* Stand-in for ML Kit face detection (a model that cannot run here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public final class FaceDetector {
    public Task<List<Face>> process(InputImage image) {
        List<Face> faces = new ArrayList<>();
        Rect box = findFace(image.bitmap);
        if (box != null) {
            faces.add(new Face(box));
        }
        return new Task<>(faces, null);
    }

    /** ML Kit's detector is Closeable; the stand-in holds nothing to release. */
    public void close() {}

    /** The box around the skin-coloured pixels, or null when there are fewer than 1% of them. */
    public static Rect findFace(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Rect box = null;
        int count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15) {
                    count++;
                    if (box == null) {
                        box = new Rect(x, y, x + 1, y + 1);
                    } else {
                        box.union(x, y, x + 1, y + 1);
                    }
                }
            }
        }
        return count * 100 < w * h ? null : box;
    }
}
