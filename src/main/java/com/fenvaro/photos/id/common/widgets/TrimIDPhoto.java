/*
 * Holds the state of cropping an ID photo: the bitmap, an imageMatrix that places it, a source
 * rect with four corner points, and several working rects. updateCropPath maps sourceRect and
 * cropCorners through imageMatrix into mappedCropRect, cropPath and cropRegion. isCropOutOfBounds
 * tests the four corners of cropBounds against that region, so updateCropPath must run after every
 * matrix change for the test to be current. applyRotation folds the pending rotationAngle into
 * imageMatrix about the image centre and rebuilds the path.
 */
package com.fenvaro.photos.id.common.widgets;

import display.DensityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import ui.PhotoStorageConfig;

public class TrimIDPhoto {

    public RectF displayRect;
    public RectF sourceRect;
    public RectF targetRect;
    public RectF previewRect;
    public RectF frameRect;
    public RectF maskRect;
    public RectF clipRect;
    public Rect imageRect;
    public RectF viewRect;
    public Matrix touchMatrix;
    public Paint.FontMetrics textMetrics;

    public IDPhotoTrimView view;

    public Bitmap bitmap;

    public final Matrix imageMatrix = new Matrix();

    public final RectF mappedCropRect = new RectF();

    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF imageBounds = new RectF();

    public final Rect cropBounds = new Rect();

    public int paddingPx;

    public ScaleGestureDetector scaleDetector;


    public SpecificIDPhoto specificPhoto;

    public float startX;
    public float startY;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public float lastFocusX = 0;
    public float lastFocusY = 0;
    public float lastScale = 0;

    public boolean cropDirty = false;
    public final Region cropRegion = new Region();
    public final Path cropPath = new Path();

    public final float[] cropCorners = new float[8];
    public final float[] mappedCorners = new float[8];

    public float rotationAngle = 0f;
    public float lastRotation = 0f;


    /**
     * Only this constructor allocates the working rects, the touch matrix and the scale detector;
     * the padding is 8 dp converted to pixels.
     */
    public TrimIDPhoto(Context context, IDPhotoTrimView view) {
        this.view = view;

        this.displayRect = new RectF();
        this.sourceRect = new RectF();
        this.targetRect = new RectF();
        this.previewRect = new RectF();
        this.frameRect = new RectF();

        this.maskRect = new RectF();
        this.clipRect = new RectF();
        this.imageRect = new Rect();

        this.viewRect = new RectF();

        this.touchMatrix = new Matrix();

        this.textMetrics = new Paint.FontMetrics();

        this.paddingPx = DensityUtils.dpToPx(context, 8);

        this.scaleDetector = new ScaleGestureDetector(context, new PhotoStorageConfig(this));
    }

    /**
     * Copies the bitmap reference, image bounds, matrix and crop bounds and makes a new
     * SpecificIDPhoto from the other's; sourceRect, view, scaleDetector and the other working
     * rects stay null.
     */
    public TrimIDPhoto(TrimIDPhoto other) {
        bitmap = other.bitmap;
        imageBounds.set(other.imageBounds);
        specificPhoto = new SpecificIDPhoto(other.specificPhoto);
        imageMatrix.set(other.imageMatrix);
        cropBounds.set(other.cropBounds);
    }

    public final void updateCropPath() {
        final RectF source = sourceRect;
        final Matrix m = imageMatrix;
        final RectF result = mappedCropRect;
        // mapRect gives the axis-aligned box around the mapped source rect, which is then used as
        // the clip for the region.
        m.mapRect(result, source);

        //更新四个角
        {
            final float[] cropCorners = this.cropCorners;
            final float[] mappedCorners = this.mappedCorners;
            // The corner points keep any rotation that the bounding box above loses.
            m.mapPoints(mappedCorners, cropCorners);

            Path path = this.cropPath;
            path.reset();
            path.moveTo(mappedCorners[0], mappedCorners[1]);
            path.lineTo(mappedCorners[2], mappedCorners[3]);
            path.lineTo(mappedCorners[4], mappedCorners[5]);
            path.lineTo(mappedCorners[6], mappedCorners[7]);
            path.close();

            Region r = new Region();
            r.set(
                    (int) result.left,
                    (int) result.top,
                    (int) result.right,
                    (int) result.bottom
            );
            // The clip box is truncated to ints, e.g. a left edge of 10.9 becomes 10.
            cropRegion.setPath(path, r);
        }
    }

    /**
     * True as soon as any one of the four integer corners falls outside cropRegion.
     */
    public final boolean isCropOutOfBounds() {
        Rect cropBounds = this.cropBounds;
        return (!cropRegion.contains(cropBounds.left, cropBounds.top) ||
                !cropRegion.contains(cropBounds.right, cropBounds.top) ||
                !cropRegion.contains(cropBounds.right, cropBounds.bottom) ||
                !cropRegion.contains(cropBounds.left, cropBounds.bottom));
    }

    public final void applyRotation() {
        // The matrix turns the opposite way to rotationAngle, e.g. 90 becomes a -90 degree turn
        // about the image centre.
        float rotation = -rotationAngle;
        final RectF imageBounds = this.imageBounds;
        final float cx = imageBounds.centerX();
        final float cy = imageBounds.centerY();
        imageMatrix.postRotate(rotation, cx, cy);
        // Reset so that calling this again does not apply the same angle twice.
        rotationAngle = 0f;

        updateCropPath();

        final RectF region = this.targetRect;
        if (!region.isEmpty()) {
            displayRect.set(region);
        }
    }

    /**
     * Returns the baseline y that centres text vertically, e.g. ascent -40 and descent 10 give h
     * 50 and v 15, so centre 100 gives baseline 115 and the glyphs span 75 to 125; the cast
     * truncates toward zero.
     */
    public static int textBaseline(RectF displayRect, Paint.FontMetrics fontMetrics) {
        final float h = fontMetrics.descent - fontMetrics.ascent;
        final float v = h / 2 - fontMetrics.descent;
        return (int) (displayRect.centerY() + v);
    }

}
