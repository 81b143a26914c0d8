package texture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** A GL texture holding a region of a bitmap. */
public final class GlTexture {
    public final int textureId;
    public final int width;
    public final int height;

    public GlTexture(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return textureId;
    }

    /** Uploads the region again into the same texture; the region must keep this texture's size. */
    public void update(Bitmap bitmap, Rect rect) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        Bitmap region = GlRegion.crop(bitmap, rect);
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, region);
        if (region != bitmap) {
            region.recycle();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** The part of a bitmap that a texture holds. */
    public static final class GlRegion {
        private GlRegion() {
        }

        public static Bitmap crop(Bitmap bitmap, Rect rect) {
            if (rect == null || (rect.left == 0 && rect.top == 0 && rect.width() == bitmap.getWidth() && rect.height() == bitmap.getHeight())) {
                return bitmap;
            }
            return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
    }
}
