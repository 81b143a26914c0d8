package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import position.PositionState;

/**
 * Shows the portrait inside a frame of the size's aspect (the edit rect), under the head outline.
 * The portrait is first fitted to cover the frame; the user's drag and scale go on top of that
 * fit in positionState. getMatrixArray gives the whole bitmap-to-view matrix.
 */
public class PositionPhotoView extends View {
    public PositionState positionState;
    private HeadOutlineView headView;
    private SpecificIDPhoto specific;
    private final RectF editRect = new RectF();
    private final Matrix fitMatrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float lastX;
    private float lastY;

    public PositionPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadView(HeadOutlineView headView) {
        this.headView = headView;
    }

    public void setBitmap(Bitmap bitmap) {
        PositionState state = new PositionState(bitmap);
        state.specific = specific;
        positionState = state;
        requestLayout();
        layoutFrame();
    }

    public void setSpecific(SpecificIDPhoto specific) {
        this.specific = specific;
        if (positionState != null) {
            positionState.specific = specific;
        }
        layoutFrame();
    }

    public RectF getEditRectF() {
        return new RectF(editRect);
    }

    /** The nine values of fit then the user's move and scale. */
    public float[] getMatrixArray() {
        float[] values = new float[9];
        currentMatrix().getValues(values);
        return values;
    }

    private Matrix currentMatrix() {
        Matrix matrix = new Matrix(fitMatrix);
        if (positionState != null) {
            matrix.postConcat(positionState.matrix);
        }
        return matrix;
    }

    /** Scales the portrait about the frame's centre; each step of the bar is 1%. */
    public void scaleBy(float steps) {
        if (positionState == null) return;
        float factor = 1f + steps / 100f;
        if (factor <= 0f) return;
        positionState.matrix.postScale(factor, factor, editRect.centerX(), editRect.centerY());
        invalidate();
    }

    /** Moves the portrait by dx, dy view pixels. */
    public void moveBy(float dx, float dy) {
        if (positionState == null) return;
        positionState.offsetX += dx;
        positionState.offsetY += dy;
        positionState.matrix.postTranslate(dx, dy);
        invalidate();
    }

    /** Back to the plain fit: the portrait covers the frame, centred. */
    public void applyPosition() {
        if (positionState == null) return;
        positionState.reset();
        invalidate();
    }

    /**
     * Puts the portrait's opaque area (the cut-out person) centred under the head outline, with
     * its top at the outline's top. Without an opaque area it falls back to applyPosition.
     */
    public void applyAutoPosition() {
        if (positionState == null || positionState.bitmap == null) return;
        RectF opaque = opaqueBounds(positionState.bitmap);
        positionState.reset();
        if (opaque == null) {
            invalidate();
            return;
        }
        fitMatrix.mapRect(opaque);
        float top = headView != null && headView.outlineRect != null ? headView.outlineRect.top
                : editRect.top + editRect.height() * 0.1f;
        moveBy(editRect.centerX() - opaque.centerX(), top - opaque.top);
    }

    /** Turns the portrait a quarter turn anticlockwise about the frame's centre. */
    public void rotateLeft() {
        rotateBy(-90f);
    }

    /** Turns the portrait a quarter turn clockwise about the frame's centre. */
    public void rotateRight() {
        rotateBy(90f);
    }

    private void rotateBy(float degrees) {
        if (positionState == null) return;
        positionState.matrix.postRotate(degrees, editRect.centerX(), editRect.centerY());
        invalidate();
    }

    /** Puts back a move/scale/turn taken earlier from positionState.matrix. */
    public void applyTransMatrix2(Matrix matrix) {
        if (positionState == null) return;
        positionState.matrix.set(matrix);
        invalidate();
    }

    /**
     * Shows the cut-out portrait in place of the photo. The user's move and scale are kept unless
     * resetPosition is true.
     */
    public void applyCutoutBitmap(Bitmap bitmap, boolean resetPosition) {
        if (positionState == null) {
            setBitmap(bitmap);
            return;
        }
        positionState.bitmap = bitmap;
        if (resetPosition) {
            positionState.reset();
        }
        layoutFrame();
    }

    private static RectF opaqueBounds(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int step = Math.max(1, Math.min(w, h) / 64);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new RectF(left, top, right + 1, bottom + 1);
    }

    /** Also after requestLayout, e.g. when a cut-out replaces positionState's bitmap. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutFrame();
    }

    /** Frame of the size's aspect, centred with a 5% margin; the portrait is fitted to cover it. */
    private void layoutFrame() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float aspect = specific != null && specific.pixelWidth > 0 && specific.pixelHeight > 0
                ? specific.pixelWidth / (float) specific.pixelHeight : 0.75f;
        float maxW = w * 0.9f;
        float maxH = h * 0.9f;
        float fw = Math.min(maxW, maxH * aspect);
        float fh = fw / aspect;
        editRect.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        fitMatrix.reset();
        if (positionState != null && positionState.bitmap != null) {
            Bitmap bitmap = positionState.bitmap;
            float scale = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
            fitMatrix.postScale(scale, scale);
            fitMatrix.postTranslate(editRect.centerX() - bitmap.getWidth() * scale / 2f,
                    editRect.centerY() - bitmap.getHeight() * scale / 2f);
        }
        if (headView != null) {
            headView.setHeadBounds(editRect);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return positionState != null;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipRect(editRect);
        canvas.drawColor(Color.rgb(0x42, 0x8e, 0xda));
        if (positionState != null && positionState.bitmap != null && !positionState.bitmap.isRecycled()) {
            canvas.drawBitmap(positionState.bitmap, currentMatrix(), paint);
        }
        canvas.restore();
    }
}
