/*
 * Holds one tile's source region, sample size, bitmap, load flags, and its view and visible
 * rectangles.
 */
package app.imageview;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class ImageTile {
    public Rect sourceRect;
    public int sampleSize;
    public Bitmap bitmap;
    public boolean loading;
    public boolean loaded;
    public Rect viewRect;
    public Rect visibleRect;
}
