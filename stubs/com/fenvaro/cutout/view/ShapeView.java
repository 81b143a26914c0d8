// Stand-in for the maker's cut-out library shape view (com.fenvaro.cutout.view.ShapeView), which no
// registry serves. It shows the image with the chosen shape over it; a drag moves the shape; the
// cut-out keeps the pixels inside the shape. Field names are the ones the dialog uses.
package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import listener.ShapeViewListener;

public class ShapeView extends View {
    /** Shape centre, as a fraction of the bitmap's width and height. */
    public float M0 = 0.5f;
    public float N0 = 0.5f;
    /** Shape size, as a fraction of the bitmap's smaller side. */
    public float B0 = 0.6f;
    /** Shape rotation in degrees. */
    public float G0;
    /** The rest of a saved shape session: kept and handed back as they were given. */
    public float H0, A0, z0, K0, J0, Z0, a1, E0, F0, Q0, R0, W0, X0, U0, V0, S0, T0, Y0, O0, P0;
    /** 1 while a shape cut-out task runs on this view. */
    public int e1;

    private Bitmap bitmap;
    private Path shapePath;
    private String saveName;
    private ShapeViewListener listener;
    private final Matrix fit = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float lastX;
    private float lastY;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setShapeViewListener(ShapeViewListener listener) {
        this.listener = listener;
    }

    public ShapeViewListener getShapeViewListener() {
        return listener;
    }

    /** The shape's outline in a unit square (0..1 on both axes). */
    public void setShapePath(Path path) {
        this.shapePath = path;
        invalidate();
    }

    public Path getShapePath() {
        return shapePath;
    }

    /** The shape outline placed on the bitmap, in bitmap pixels. */
    public Path shapeOnBitmap() {
        if (bitmap == null || shapePath == null) return null;
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * B0;
        Matrix m = new Matrix();
        m.setScale(side, side);
        m.postTranslate(bitmap.getWidth() * M0 - side / 2f, bitmap.getHeight() * N0 - side / 2f);
        m.postRotate(G0, bitmap.getWidth() * M0, bitmap.getHeight() * N0);
        Path out = new Path();
        shapePath.transform(m, out);
        return out;
    }

    /** The bitmap with everything outside the shape made transparent. */
    public Bitmap getShapeBitmap() {
        Path shape = shapeOnBitmap();
        if (shape == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        canvas.drawPath(shape, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, p);
        return out;
    }

    private void layoutFit() {
        fit.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || shapePath == null) return false;
        layoutFit();
        float[] scale = new float[9];
        fit.getValues(scale);
        float s = scale[Matrix.MSCALE_X] > 0 ? scale[Matrix.MSCALE_X] : 1f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                M0 += (event.getX() - lastX) / s / bitmap.getWidth();
                N0 += (event.getY() - lastY) / s / bitmap.getHeight();
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        layoutFit();
        canvas.drawBitmap(bitmap, fit, paint);
        Path shape = shapeOnBitmap();
        if (shape != null) {
            shape.transform(fit);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(4f);
            p.setColor(0xFFFF4081);
            canvas.drawPath(shape, p);
        }
    }
}
