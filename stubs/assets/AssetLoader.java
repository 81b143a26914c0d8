// Stand-in for the maker's GPU image library's beauty processor (its model assets are not here):
// skin smoothing (a 3x3 blur blended in) and skin brightening, by the intensities in params (0..1).
package assets;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.fenvaro.media.matrix.proc.ImageProcessor;

public final class AssetLoader implements ImageProcessor {
    public final Bundle params = new Bundle();
    private final AssetManager assets;

    public AssetLoader(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Bitmap apply(Bitmap input) {
        float smooth = params.getFloat("skin_smooth_intensity", 0f);
        float bright = params.getFloat("skin_color_intensity", 0f);
        if (smooth == 0f && bright == 0f) return input;
        int w = input.getWidth(), h = input.getHeight();
        int[] src = new int[w * h], dst = new int[w * h];
        input.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float r = 0, g = 0, b = 0;
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) for (int dx = -1; dx <= 1; dx++) {
                    int xx = x + dx, yy = y + dy;
                    if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                    int c = src[yy * w + xx];
                    r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++;
                }
                int c = src[y * w + x];
                float cr = Color.red(c) + (r / n - Color.red(c)) * smooth;
                float cg = Color.green(c) + (g / n - Color.green(c)) * smooth;
                float cb = Color.blue(c) + (b / n - Color.blue(c)) * smooth;
                cr += (255 - cr) * 0.3f * bright; cg += (255 - cg) * 0.3f * bright; cb += (255 - cb) * 0.3f * bright;
                dst[y * w + x] = Color.argb(Color.alpha(c), Math.min(255, Math.round(cr)), Math.min(255, Math.round(cg)), Math.min(255, Math.round(cb)));
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(dst, 0, w, 0, 0, w, h);
        return out;
    }
}
