/*
 * Uploads a bitmap region as a linear-filtered GLES 2D texture. It must run on a thread with a
 * current GL context.
 */
package glutil;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import texture.GlTexture;

/** Texture helpers for the GL thread. */
public final class GlUtils {
    private GlUtils() {
    }

    /** Creates a linear-filtered, edge-clamped texture from the given region of the bitmap. */
    public static GlTexture createTexture(Bitmap bitmap, Rect rect) {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        Bitmap region = GlTexture.GlRegion.crop(bitmap, rect);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, region, 0);
        // The texture records the cropped region's size, not the size of the whole bitmap.
        GlTexture texture = new GlTexture(names[0], region.getWidth(), region.getHeight());
        // texImage2D has already copied the pixels into GL, so a cropped region distinct from the
        // caller's bitmap is recycled, and the caller's bitmap is left alone.
        if (region != bitmap) {
            region.recycle();
        }
        // Unbinding keeps later texture calls on this thread from changing this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture;
    }
}
