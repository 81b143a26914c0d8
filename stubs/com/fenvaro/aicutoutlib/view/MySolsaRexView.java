// Stand-in for the maker's AI cut-out library view (com.fenvaro.aicutoutlib.view.MySolsaRexView),
// which no registry serves. It does the work the cut-out dialog asks of it on a real bitmap: a
// mask (alpha 255 keeps a pixel) that the tools edit by touch, rubber (3) erasing, smear (1)
// restoring, smear-shut (0) keeping the closed area drawn; the AI portrait mask as the start;
// undo/redo of the mask edits; a background shown behind the cut-out.
package com.fenvaro.aicutoutlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.cutout.model.CutoutParameter;

import java.util.ArrayList;
import java.util.List;

import listener.CutoutViewListener;

public class MySolsaRexView extends View {
    /** A source bitmap is loaded and the tools may edit. */
    public boolean o1;
    /** 1 while a cut-out task runs on this view. */
    public int X1;
    /** Number of undo and redo steps available. */
    public int lastSize;
    public int nextSize;

    private Bitmap bitmap;
    private Bitmap mask;
    private Bitmap aiBitmap;
    private Bitmap background;
    private boolean useAi;
    private boolean changeAi;
    private boolean save;
    private boolean whiteBackground;
    private int operateMode = 1;
    private float paintSize = 25f;
    private float offset;
    private int gradientWidth;
    private boolean showPoint;
    private boolean drawMode = true;
    private int saveType;
    private String saveName;
    private int shapeTitlePosition;
    private int shapePosition;
    private CutoutViewListener listener;
    private CutoutParameter parameter;
    private final List<Bitmap> undo = new ArrayList<>();
    private final List<Bitmap> redo = new ArrayList<>();
    private final List<Path> paths = new ArrayList<>();
    private final Matrix fit = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Path stroke;
    private float pointX;
    private float pointY;

    public MySolsaRexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        o1 = bitmap != null;
        undo.clear();
        redo.clear();
        paths.clear();
        updateSizes();
        resetMask();
        layoutFit();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The mask: a pixel's alpha is how much of the source is kept there. */
    public Bitmap getMask() {
        return mask;
    }

    public void setAiBitmap(Bitmap aiBitmap) {
        this.aiBitmap = aiBitmap;
    }

    /** Turning the AI mask on or off starts the mask again from it or from the whole image. */
    public void setUseAi(boolean useAi) {
        this.useAi = useAi;
        resetMask();
        invalidate();
    }

    /** The AI toggle was used in this session. */
    public void setChangeAi(boolean changeAi) {
        this.changeAi = changeAi;
    }

    /** A save is under way: the brush point is no longer drawn. */
    public void setSave(boolean save) {
        this.save = save;
        invalidate();
    }

    public boolean isSave() {
        return save;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void setOperateMode(int operateMode) {
        this.operateMode = operateMode;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        invalidate();
    }

    /** Vertical distance between the finger and the point drawn (negative: above the finger). */
    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setOffset(int offset) {
        setOffset((float) offset);
    }

    /** Edge softness of the brush, in bitmap pixels. */
    public void setGradientWidth(int gradientWidth) {
        this.gradientWidth = gradientWidth;
    }

    public void setShapeTitlePosition(int position) {
        shapeTitlePosition = position;
    }

    public void setShapePosition(int position) {
        shapePosition = position;
    }

    public void setCutoutViewListener(CutoutViewListener listener) {
        this.listener = listener;
    }

    public CutoutViewListener getCutoutViewListener() {
        return listener;
    }

    public void setCutoutParameter(CutoutParameter parameter) {
        this.parameter = parameter;
        if (parameter != null && bitmap != null) {
            operateMode = parameter.operateMode;
            useAi = parameter.y0 && aiBitmap != null;
            resetMask();
            for (Path path : parameter.pathList) {
                paths.add(path);
            }
        }
    }

    /** Sets the background shown behind the cut-out; white tells which of the two it is. */
    public void s(Bitmap background, boolean white) {
        this.background = background;
        this.whiteBackground = white;
        invalidate();
    }

    /** Undo; returns the step code of the arrows (see stepCode). */
    public int n() {
        if (!undo.isEmpty() && mask != null) {
            redo.add(mask);
            mask = undo.remove(undo.size() - 1);
            updateSizes();
            invalidate();
        }
        return stepCode();
    }

    /** Redo; returns the step code of the arrows. */
    public int o() {
        if (!redo.isEmpty() && mask != null) {
            undo.add(mask);
            mask = redo.remove(redo.size() - 1);
            updateSizes();
            invalidate();
        }
        return stepCode();
    }

    /** Drops every edit and its history. */
    public void p() {
        undo.clear();
        redo.clear();
        paths.clear();
        updateSizes();
        resetMask();
        invalidate();
    }

    /** The session's settings, for the caller to give back when it reopens the dialog. */
    public CutoutParameter l(String imagePath, Uri imageUri, boolean isUri, boolean white) {
        CutoutParameter result = new CutoutParameter();
        result.operateMode = operateMode;
        result.K0 = shapePosition;
        result.L0 = shapeTitlePosition;
        result.y0 = useAi || changeAi && aiBitmap != null;
        result.J0 = white;
        result.imagePath = imagePath;
        result.imageUri = imageUri;
        result.isUri = isUri;
        result.pathList = new ArrayList<>(paths);
        return result;
    }

    /** The source with the mask applied: transparent where erased. */
    public Bitmap getCutoutBitmap() {
        if (bitmap == null || mask == null) return null;
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, p);
        return out;
    }

    /** 1 only redo, 2 only undo, 3 neither, 0 both. */
    private int stepCode() {
        boolean last = !undo.isEmpty();
        boolean next = !redo.isEmpty();
        return last && next ? 0 : last ? 2 : next ? 1 : 3;
    }

    private void updateSizes() {
        lastSize = undo.size();
        nextSize = redo.size();
    }

    private void resetMask() {
        if (bitmap == null) {
            mask = null;
            return;
        }
        mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        if (useAi && aiBitmap != null) {
            canvas.drawBitmap(aiBitmap.extractAlpha(), null,
                    new RectF(0, 0, mask.getWidth(), mask.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            canvas.drawColor(Color.BLACK);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFit();
    }

    private void layoutFit() {
        fit.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        fit.invert(inverse);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!o1 || !drawMode || mask == null || operateMode == 2) {
            return false;
        }
        float[] pt = {event.getX(), event.getY() + offset};
        inverse.mapPoints(pt);
        pointX = event.getX();
        pointY = event.getY() + offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(pt[0], pt[1]);
                stroke.lineTo(pt[0] + 0.01f, pt[1]);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) stroke.lineTo(pt[0], pt[1]);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.lineTo(pt[0], pt[1]);
                    applyStroke(stroke);
                    stroke = null;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stroke = null;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** Draws the finished stroke into the mask, keeping the mask before it for undo. */
    private void applyStroke(Path path) {
        undo.add(mask.copy(Bitmap.Config.ARGB_8888, true));
        if (undo.size() > 20) undo.remove(0);
        redo.clear();
        paths.add(path);
        Canvas canvas = new Canvas(mask);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        float[] scale = new float[9];
        fit.getValues(scale);
        float s = scale[Matrix.MSCALE_X] > 0 ? scale[Matrix.MSCALE_X] : 1f;
        if (gradientWidth > 0) {
            p.setMaskFilter(new BlurMaskFilter(gradientWidth, BlurMaskFilter.Blur.NORMAL));
        }
        p.setColor(Color.BLACK);
        if (operateMode == 0) {
            path.close();
            p.setStyle(Paint.Style.FILL);
        } else {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeWidth(paintSize / s);
            if (operateMode == 3) {
                p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
        canvas.drawPath(path, p);
        updateSizes();
        if (listener != null) {
            listener.updateStepValues(stepCode(), lastSize, nextSize);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
        Bitmap cutout = getCutoutBitmap();
        if (cutout != null) {
            canvas.drawBitmap(cutout, fit, paint);
        }
        if (!save && (showPoint || stroke != null)) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(0x80FF4081);
            canvas.drawCircle(pointX, pointY, paintSize / 2f, p);
        }
    }
}
