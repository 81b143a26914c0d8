/*
 * Draws a print sheet of photo copies. Both the photo and the paper are sized in pixels at the
 * photo's dpi, and the sheet is scaled into the drawable's bounds. calculate derives columns, rows
 * and maxCount and clamps count. draw reruns calculate when changed is set, fills the bounds
 * white, then draws each copy's bitmap and an optional grey outline, row by row. rotated swaps the
 * photo's width and height and turns the bitmap 90 degrees in each cell.
 */
package element;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

/**
 * The print sheet: copies of the photo laid out in a grid on the paper, both measured in pixels at
 * the photo's dpi. Drawn scaled into its bounds.
 */
public class PrintElement extends Drawable {
    public SpecificPaper size;
    public IDPhotoItem photo;
    public Bitmap bitmap;
    public boolean rotated;
    public boolean changed;
    public boolean divider;
    /**
     * Number of copies asked for. calculate clamps it to 1..maxCount, or to 1 when nothing fits.
     */
    public int count = 1;
    public int maxCount;
    public int columns;
    public int rows;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PrintElement(SpecificPaper size, IDPhotoItem photo) {
        this.size = size;
        this.photo = photo;
        calculate();
    }

    /**
     * changed is not copied, and the grid is recomputed from the copied fields.
     */
    public PrintElement(PrintElement other) {
        this.size = other.size;
        this.photo = other.photo;
        this.bitmap = other.bitmap;
        this.rotated = other.rotated;
        this.divider = other.divider;
        this.count = other.count;
        calculate();
    }

    public int paperWidth() {
        return size.getWidthPixels(photo.dpi);
    }

    public int paperHeight() {
        return size.getHeightPixels(photo.dpi);
    }

    /** Counts the whole copies that fit on the paper in the current orientation and keeps count within 1..maxCount. */
    public void calculate() {
        int w = rotated ? photo.pixelHeight : photo.pixelWidth;
        int h = rotated ? photo.pixelWidth : photo.pixelHeight;
        // Integer division keeps only whole copies: a 1200 px paper width and a 413 px photo width
        // give 2 columns. A zero photo size gives 0 and avoids division by zero.
        columns = w > 0 ? paperWidth() / w : 0;
        rows = h > 0 ? paperHeight() / h : 0;
        maxCount = columns * rows;
        // When maxCount is 0, count still becomes 1, but draw caps copies at maxCount, so nothing
        // is drawn and i % columns is never reached.
        count = Math.max(1, Math.min(count, maxCount));
        changed = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (changed) {
            calculate();
        }
        Rect bounds = getBounds();
        int pw = paperWidth();
        if (pw <= 0 || bounds.isEmpty()) {
            return;
        }
        // Only the width sets the scale, and heights use the same factor. The grid therefore fits
        // vertically only when the bounds keep the paper's aspect ratio.
        float scale = bounds.width() / (float) pw;
        paint.setStyle(Paint.Style.FILL);
        // The alpha from setAlpha is saved and reapplied because setColor also replaces the
        // paint's alpha.
        int alpha = paint.getAlpha();
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawRect(bounds, paint);
        float w = (rotated ? photo.pixelHeight : photo.pixelWidth) * scale;
        float h = (rotated ? photo.pixelWidth : photo.pixelHeight) * scale;
        int copies = Math.min(count, maxCount);
        for (int i = 0; i < copies; i++) {
            // Copies fill a row left to right before starting the next row. With 3 columns, index
            // 4 lands in column 1 of row 1.
            float left = bounds.left + (i % columns) * w;
            float top = bounds.top + (i / columns) * h;
            RectF dst = new RectF(left, top, left + w, top + h);
            if (bitmap != null) {
                canvas.save();
                if (rotated) {
                    canvas.rotate(90f, dst.centerX(), dst.centerY());
                    // Inside the rotated canvas the cell's width and height swap. The bitmap is
                    // drawn into an h by w rect around the same center and so fills the w by h
                    // cell.
                    dst = new RectF(dst.centerX() - h / 2, dst.centerY() - w / 2, dst.centerX() + h / 2, dst.centerY() + w / 2);
                }
                canvas.drawBitmap(bitmap, null, dst, paint);
                canvas.restore();
            }
            if (divider) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setAlpha(alpha);
                canvas.drawRect(left, top, left + w, top + h, paint);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return paperWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return paperHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
