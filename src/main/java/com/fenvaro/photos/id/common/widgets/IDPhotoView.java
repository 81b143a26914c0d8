/*
 * Shows an ID photo through an IDPhoto object and draws an optional outline and dimension labels
 * around the photo's rectangle. Touches go either to moving the cloth overlay or to recording
 * eraser strokes, depending on controlMode. setSpecificIdPhoto must run first: it creates the
 * IDPhoto and gives it a weak link back to this view. onLayout then fits the photo's pixel size
 * into the space left inside the label margins and stores the result in photoBounds. It also
 * creates the eraser layers the first time and lays out the photo. onDraw paints the background
 * and photo, then a 2x magnifier while erasing, then the labels; several setters dereference
 * idPhoto or throw IllegalStateException when it is missing.
 */
package com.fenvaro.photos.id.common.widgets;

import styleable.IdPhotoStyleable;

import protos.EraserType;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvaro.photos.id.common.R;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.fenvaro.photos.id.common.widgets.path.ParcelPath;

import java.lang.ref.WeakReference;

import control.ControlHost;
import control.ControlMode;

import eraser.EraserStroke;

public class IDPhotoView extends View implements ControlHost {

    /**
     * Static, so every constructor overwrites it from resources and all instances share the last
     * value; the static drawLabel uses it to leave a gap between label text and its guide lines.
     */
    public static float guideInset;
    /**
     * Written only by onLayout; the photo, cloth element, eraser layers and labels are all placed
     * against this rectangle.
     */
    public final RectF photoBounds = new RectF();
    public final float strokeWidth;
    public final float textSize;
    public final int borderColor;
    public final boolean drawBorder;
    public final float labelOffset;
    public final float labelGap;
    public final Paint paint;
    /**
     * Copied into the first EraserLayer's strokeWidth in onLayout; strokes later multiply it by
     * the layer's scale.
     */
    public final Float eraserSize;
    /**
     * Side length of the square magnifier drawn at the canvas origin while erasing.
     */
    public final float eraserClipSize;
    /**
     * onDraw passes its negation as builder mode, and setFilteredBitmap forwards bitmaps to
     * idPhoto only while it is true; setEditor does not change it.
     */
    public boolean editor = true;
    public ControlMode controlMode = ControlMode.NONE;
    /**
     * isTouching, touchX and touchY are updated on every touch event and read by onDraw to place
     * the magnifier.
     */
    public boolean isTouching = false;
    public float touchX = 0f;
    public float touchY = 0f;
    @Nullable
    public SpecificIDPhoto specificIdPhoto;
    @Nullable
    public IDPhoto idPhoto;
    @Nullable
    public Bitmap filteredBitmap;
    @Nullable
    public Bitmap bitmap;
    @Nullable
    public ClothElement clothElement;
    /**
     * Scratch objects reused on every onDraw so drawing does not allocate.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final Rect textBounds = new Rect();
    public final Matrix matrix = new Matrix();
    public final RectF tempRect = new RectF();

    public IDPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The dash effect is created but never used.
        new DashPathEffect(new float[]{20, 10}, 1);
        Resources resources = context.getResources();
        // Attributes are read by index: 0 outline flag, 1 outline colour, 2 stroke width, 3 gap, 4
        // label band size, 5 text size; each falls back to a resource value.
        TypedArray ta = context.obtainStyledAttributes(attrs, IdPhotoStyleable.attrs, 0, 0);
        drawBorder = ta.getBoolean(0, false);
        labelOffset = ta.getDimension(4, resources.getDimension(R.dimen.id_photo_label_offset));
        labelGap = ta.getDimension(3, resources.getDimension(R.dimen.id_photo_label_gap));
        textSize = ta.getDimension(5, resources.getDimension(R.dimen.id_photo_label_text_size));
        strokeWidth = ta.getDimension(2, resources.getDimension(R.dimen.id_photo_label_stroke_width));
        borderColor = ta.getColor(1, resources.getColor(R.color.id_photo_label_border_color));
        // All indexed reads must happen before recycle, because the TypedArray cannot be used
        // after it.
        ta.recycle();
        guideInset = resources.getDimension(R.dimen.id_photo_label_guide_inset);
        eraserClipSize = resources.getDimension(R.dimen.id_photo_eraser_clip_size);
        eraserSize = resources.getDimension(R.dimen.id_photo_eraser_stroke_size);
        // Round caps give the label tick and guide lines rounded ends.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Nullable
    public BackgroundColor getIdPhotoBackgroundColor() {
        // Null when setSpecificIdPhoto has not run yet.
        return idPhoto != null ? idPhoto.backgroundColor : null;
    }

    public int getIdPhotoBorderColor() {
        // Falls back to white when there is no IDPhoto yet.
        return idPhoto != null ? idPhoto.fillColor : Color.WHITE;
    }

    @NonNull
    public IDPhoto getIdPhoto() {
        if (idPhoto != null) {
            return idPhoto;
        }
        throw new IllegalStateException("Please setSpecificIdPhoto first!");
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Copied into a local so the null check and the later uses see the same object.
        IDPhoto idPhoto = this.idPhoto;
        if (idPhoto == null) {
            return;
        }

        boolean isBuilderMode = !editor;
        if (idPhoto.specificPhoto != null) {
            idPhoto.drawBackground(canvas);
            idPhoto.draw(canvas, isBuilderMode);
        }

        // Magnifier: clip to an eraserClipSize square at the origin, then translate and scale so
        // the touch point lands in its centre at 2x. With a size of 200 and a touch at (500,300),
        // the scale about (500,300) leaves that point in place and the translate by (-400,-200)
        // moves it to (100,100), the square's centre.
        if (isTouching && controlMode == ControlMode.ERASER){
            canvas.save();
            canvas.clipRect(0,0,eraserClipSize, eraserClipSize);
            canvas.translate(-(touchX - eraserClipSize /2),-(touchY - eraserClipSize/2));
            canvas.scale(2,2,touchX,touchY);
            boolean magnifierBuilderMode = !editor;
            if (idPhoto.specificPhoto != null) {
                idPhoto.drawBackground(canvas);
                idPhoto.draw(canvas, magnifierBuilderMode);
            }
            // Restoring here keeps the clip and transform from affecting the outline and labels
            // drawn next.
            canvas.restore();
        }

        Paint paint = this.paint;
        SpecificIDPhoto specificIdPhoto = this.specificIdPhoto;
        // Labels need the size data, so without a SpecificIDPhoto only the photo is drawn.
        if (specificIdPhoto == null) {
            return;
        }

        final RectF bounds = photoBounds;
        final float top = bounds.top;
        final float left = bounds.left;
        final float bottom = bounds.bottom;
        final float right = bounds.right;

        // 边框
        paint.setColor(borderColor);
        // The stroke width is set even when no outline is drawn, because drawLabel's tick and
        // guide lines use it too.
        paint.setStrokeWidth(strokeWidth);
        if (drawBorder) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(bounds, paint);
        }

        // 标注
        paint.setTextSize(textSize);
        // FILL is for the text; drawLine still uses the stroke width set above whatever the style.
        paint.setStyle(Paint.Style.FILL);
        final Paint.FontMetrics fontMetrics = this.fontMetrics;
        // Metrics are read after setTextSize so drawLabel's baseline maths matches the size used
        // to draw.
        paint.getFontMetrics(fontMetrics);

        // Each label band runs from labelGap to labelGap + labelOffset outside the photo
        // rectangle.
        final float offset = labelGap + labelOffset;

        int type = specificIdPhoto.requiredSizeType;
        // The width label always uses 4, and a size type with bit 4 set is replaced by 8 for the
        // height. For example, 5 becomes 8, while 2 stays 2.
        if ((type & 4) == 4) {
            type = 8;
        }
        final String widthValueSimple = specificIdPhoto.formatSizeSimple(4);
        final String heightValueSimple = specificIdPhoto.formatSizeSimple(type);

        final Matrix matrix = this.matrix;
        final RectF tempRect = this.tempRect;

        // Top and bottom get horizontal labels built from formatSizeSimple; the next two lines put
        // rotated formatSizeValue labels in the left and right bands.
        drawLabel(canvas, paint, matrix, tempRect, fontMetrics, widthValueSimple, textBounds, left, top - offset, right, top - labelGap, false);
        drawLabel(canvas, paint, matrix, tempRect, fontMetrics, heightValueSimple, textBounds, left, bottom + labelGap, right, bottom + offset, false);

        drawLabel(canvas, paint, matrix, tempRect, fontMetrics, specificIdPhoto.formatSizeValue(4), textBounds, left - offset, top, left - labelGap, bottom, true);
        drawLabel(canvas, paint, matrix, tempRect, fontMetrics, specificIdPhoto.formatSizeValue(type), textBounds, right + labelGap, top, right + offset, bottom, true);
    }

    /**
     * Centres value in the band (left,top,right,bottom) and draws end ticks plus guide lines that
     * stop short of the text. The vertical variant rotates the text by -90 degrees. bounds is
     * scratch space that gets overwritten.
     */
    public static void drawLabel(Canvas canvas, Paint paint, Matrix matrix, RectF bounds, Paint.FontMetrics fontMetrics, String value, Rect textBounds,
                                  float left, float top, float right, float bottom, boolean isVertical) {
        final float centerX = (left + right) / 2f;
        final float centerY = (top + bottom) / 2f;
        paint.getTextBounds(value, 0, value.length(), textBounds);
        // The int casts truncate, so the text can sit up to a pixel off the exact centre.
        textBounds.offset((int) (centerX - textBounds.centerX()), (int) (centerY - textBounds.centerY()));
        if (isVertical) {
            canvas.drawLine(left, top, right, top, paint);
            matrix.reset();
            matrix.postRotate(-90, textBounds.centerX(), textBounds.centerY());
            final int save = canvas.save();
            // Distance from the text box's vertical centre to its baseline. With ascent -30 and
            // descent 8 it is 38/2 - 8 = 11, so the baseline sits 11px below the centre.
            float baseLine = (fontMetrics.descent - fontMetrics.ascent) / 2f - fontMetrics.descent;
            int baseY = (int) (textBounds.centerY() + baseLine);
            canvas.rotate(-90, textBounds.centerX(), textBounds.centerY());
            canvas.drawText(value, textBounds.left, baseY, paint);

            // The rotation is undone before drawing the straight guide lines in view coordinates.
            canvas.restoreToCount(save);

            bounds.set(textBounds);
            // Maps the unrotated text box through the same -90 degree rotation to get its
            // on-screen extent. For example, a 100x20 box centred at (50,200) becomes 20 wide and
            // spans y 150 to 250, which is then stretched by guideInset above and below.
            matrix.mapRect(bounds);
            bounds.inset(0, -(int) guideInset);

            // The vertical guide runs from the top tick to the text and resumes from the text to
            // the bottom tick.
            canvas.drawLine(centerX, top, centerX, bounds.top, paint);
            canvas.drawLine(centerX, bounds.bottom, centerX, bottom, paint);
            canvas.drawLine(left, bottom, right, bottom, paint);
        } else {
            float baseLine = (fontMetrics.descent - fontMetrics.ascent) / 2f - fontMetrics.descent;
            int baseY = (int) (textBounds.centerY() + baseLine);
            canvas.drawText(value, textBounds.left, baseY, paint);

            // Widens the text box sideways by guideInset so the guide lines stop short of the
            // glyphs.
            textBounds.inset(-(int) guideInset, 0);

            canvas.drawLine(left, top, left, bottom, paint);

            canvas.drawLine(left, centerY, textBounds.left, centerY, paint);
            canvas.drawLine(textBounds.right, centerY, right, centerY, paint);

            canvas.drawLine(right, top, right, bottom, paint);
        }
    }

    /**
     * Needs idPhoto to be set, since both branches dereference it. A new ClothElement inherits the
     * previous element's state through copyFrom; a null bitmap removes the cloth.
     */
    public final void setClothBitmap(Bitmap bitmap, Rect bounds) {
        ClothElement oldClothElement = clothElement;
        if (bitmap != null) {
            ClothElement newClothElement = clothElement = new ClothElement(bitmap, photoBounds, bounds);
            if (oldClothElement != null) {
                newClothElement.copyFrom(oldClothElement);
            }
            idPhoto.applyClothElement(clothElement);
        } else {
            clothElement = null;
            idPhoto.applyClothElement(null);
        }
        if (oldClothElement != null) {
            // The previous element's bitmap is recycled only after the replacement is installed,
            // so callers must not keep drawing the old bitmap.
            oldClothElement.getClothBitmap().recycle();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int width = right - left;
        final int height = bottom - top;

        if (specificIdPhoto != null) {
            final float validOffset = labelOffset + labelGap;

            final int SPIW = specificIdPhoto.pixelWidth;
            final int SPIH = specificIdPhoto.pixelHeight;

            // The view rectangle is shrunk by the label band on every side, so labels always fit
            // outside the photo.
            final RectF bounds = new RectF(0, 0, width, height);
            bounds.inset(validOffset, validOffset);

            final int boundsWidth = (int) bounds.width();
            final int boundsHeight = (int) bounds.height();

            int targetWidth, targetHeight;
            // Aspect-fit of the photo's pixel size into the inner area. With an 800x1200 area, a
            // 400x600 photo scales up by min(2,2) to 800x1200. A 1600x2000 photo scales down by
            // max(2,1.667) to 800x1000, and dh becomes 100.
            if ((SPIW > boundsWidth) || (SPIH > boundsHeight)) {
                float radio = Math.max(SPIW / (float) boundsWidth, SPIH / (float) boundsHeight);
                targetWidth = (int) (SPIW / radio);
                targetHeight = (int) (SPIH / radio);
            } else {
                float radio = Math.min(boundsWidth / (float) SPIW, boundsHeight / (float) SPIH);
                targetWidth = (int) (SPIW * radio);
                targetHeight = (int) (SPIH * radio);
            }

            final int dw = (boundsWidth - targetWidth) / 2;
            final int dh = (boundsHeight - targetHeight) / 2;

            final RectF targetBounds = photoBounds;
            targetBounds.set(0, 0, targetWidth, targetHeight);
            // The centring offsets plus the label margin place the rectangle; the int casts drop
            // fractions of a pixel.
            targetBounds.offset((int) (dw + validOffset), (int) (dh + validOffset));

            if (idPhoto != null) {
                // Eraser layers are created only once, at the first layout with an IDPhoto. The
                // second layer is built from the first, and later layouts keep both.
                if (idPhoto.getActiveEraserLayer() == null) {
                    EraserLayer firstEraserLayer = new EraserLayer(targetBounds);
                    firstEraserLayer.strokeWidth = eraserSize;
                    idPhoto.eraserLayer = firstEraserLayer;
                    EraserLayer secondEraserLayer = new EraserLayer(firstEraserLayer);
                    idPhoto.secondEraserLayer = secondEraserLayer;
                }
                // Re-run on every layout so the photo follows size changes of photoBounds.
                idPhoto.layoutPhoto(targetBounds);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Position and isTouching are updated before any mode check so the magnifier tracks every
        // event.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }

        ClothElement clothElement = this.clothElement;
        if (clothElement != null && controlMode == ControlMode.CLOTH_TRANSFORM) {
            // While the element uses its user matrix the event is not consumed here.
            if (clothElement.useUserMatrix) {
                return false;
            }

            int action = event.getActionMasked();
            RectF mappedBounds = clothElement.mappedBounds;
            // These two arrays hold the last x and y of pointers 0 and 1, used as references for
            // drag deltas and pinch changes.
            float[] downX = clothElement.offsetPoint;
            float[] downY = clothElement.anchorPoint;
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    int pointerIndex = event.getActionIndex();
                    // Only the first two pointers are tracked; for ACTION_DOWN the action index is
                    // 0.
                    if (pointerIndex >= 0 && pointerIndex < 2) {
                        float x = event.getX();
                        float y = event.getY();
                        // A cheap bounding-box check runs first; the polygon test below refines it
                        // against the transformed corner points.
                        if (mappedBounds.contains(x, y)) {
                            // Ray casting: an odd number of edge crossings means the point is inside.
                            final float[] mappedPoints = clothElement.mappedPoints;
                            final int pointCount = mappedPoints.length / 2;
                            int nCross = 0;
                            // Starting from the last vertex closes the polygon, so the edge from
                            // the last point back to the first is tested too.
                            float firstX = mappedPoints[mappedPoints.length - 2];
                            float firstY = mappedPoints[mappedPoints.length - 1];
                            for (int i = 0; i < pointCount; i++) {
                                final int index = i * 2;
                                float secondX = mappedPoints[index];
                                float secondY = mappedPoints[index + 1];
                                // Horizontal edges cannot cross a horizontal ray and are skipped.
                                if (firstY == secondY) {
                                    firstX = secondX;
                                    firstY = secondY;
                                    continue;
                                }

                                float limit;
                                // The ray goes toward +x. An edge entirely at or left of x is
                                // skipped, an edge entirely to its right counts at once, and only
                                // straddling edges reach the exact test.
                                if (secondX < firstX) {
                                    if (x >= firstX) {
                                        firstX = secondX;
                                        firstY = secondY;
                                        continue;
                                    }
                                    limit = secondX;
                                } else {
                                    if (x >= secondX) {
                                        firstX = secondX;
                                        firstY = secondY;
                                        continue;
                                    }
                                    limit = firstX;
                                }

                                double dx;
                                double dy;
                                if (secondY < firstY) {
                                    // The half-open y range counts a vertex shared by two edges
                                    // only once.
                                    if (y < secondY || y >= firstY) {
                                        firstX = secondX;
                                        firstY = secondY;
                                        continue;
                                    }
                                    if (x < limit) {
                                        nCross++;
                                        firstX = secondX;
                                        firstY = secondY;
                                        continue;
                                    }
                                    dx = x - secondX;
                                    dy = y - secondY;
                                } else {
                                    if (y < firstY || y >= secondY) {
                                        firstX = secondX;
                                        firstY = secondY;
                                        continue;
                                    }
                                    if (x < limit) {
                                        nCross++;
                                        firstX = secondX;
                                        firstY = secondY;
                                        continue;
                                    }
                                    dx = x - firstX;
                                    dy = y - firstY;
                                }
                                // Compares x with the edge's x at this height. For an edge from
                                // (0,0) to (10,10) and a point (3,5), the edge's x offset is
                                // 5/(0-10)*(0-10) = 5, and 3 < 5 counts a crossing.
                                if (dx < dy / (firstY - secondY) * (firstX - secondX)) {
                                    nCross++;
                                }
                                firstX = secondX;
                                firstY = secondY;
                            }

                            if ((nCross & 1) != 0) {
                                // mirrored serves as the grabbed flag here: it lets single-finger
                                // drags move the element and makes this handler consume events.
                                clothElement.mirrored = true;
                            }
                        }
                        // The down position is recorded even for a press outside the element, so
                        // it becomes the reference for later deltas.
                        downX[0] = x;
                        downY[0] = y;
                    }
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    Matrix matrix = clothElement.matrix;
                    float x = event.getX();
                    float y = event.getY();
                    // A single-finger drag moves the element by the change since the last event.
                    // With two fingers, scale is the current finger distance over the previous one
                    // (100 to 150 gives 1.5) and rotation is the change in the angle between them.
                    // Both are applied about the element's centre.
                    if (clothElement.mirrored && event.getPointerCount() == 1) {
                        matrix.postTranslate(x - downX[0], y - downY[0]);
                    } else if (event.getPointerCount() > 1) {
                        float x1 = event.getX(1);
                        float y1 = event.getY(1);
                        float ds = (float) Math.sqrt((x1 - x) * (x1 - x) + (y1 - y) * (y1 - y));
                        float us = (float) Math.sqrt((float) Math.pow(downX[1] - downX[0], 2) + (float) Math.pow(downY[1] - downY[0], 2));
                        float scale = ds / us;
                        final float angle1 = (float) Math.atan2(y - y1, x - x1);
                        final float angle2 = (float) Math.atan2(downY[0] - downY[1], downX[0] - downX[1]);
                        float theta = (float) Math.toDegrees(angle1) - (float) Math.toDegrees(angle2);

                        matrix.postScale(scale, scale, clothElement.centerX, clothElement.centerY);
                        matrix.postRotate(theta, clothElement.centerX, clothElement.centerY);

                        // Pointer 1's reference is saved here; pointer 0's is saved below for
                        // every move.
                        downX[1] = x1;
                        downY[1] = y1;

                    }
                    // mappedBounds and the centre are recomputed from originBounds after every
                    // matrix change, so later hit tests and pivots use the new placement.
                    matrix.mapRect(mappedBounds, clothElement.originBounds);
                    clothElement.updateCenter();

                    downX[0] = x;
                    downY[0] = y;
                }
                break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Releasing or cancelling drops the grab.
                    clothElement.mirrored = false;
                }
                break;

                case MotionEvent.ACTION_POINTER_UP: {
                    int pointerIndex = event.getActionIndex();
                    // When pointer 0 lifts, the remaining finger's position becomes reference 0 so
                    // the next drag delta does not jump.
                    if (pointerIndex == 0) {
                        downX[0] = event.getX(1);
                        downY[0] = event.getY(1);
                    }
                }
                break;

                case MotionEvent.ACTION_POINTER_DOWN: {
                    int pointerIndex = event.getActionIndex();
                    if (pointerIndex >= 0 && pointerIndex < 2) {
                        downX[event.getActionIndex()] = event.getX(event.getActionIndex());
                        downY[event.getActionIndex()] = event.getY(event.getActionIndex());
                    }
                }
                break;
            }

            // If ACTION_DOWN is not consumed, Android sends no more events of that gesture here,
            // so dragging, pinching and rotating only follow a press inside the element.
            if (clothElement.mirrored) {
                invalidate();
                return true;
            }
        } else if (idPhoto != null && idPhoto.getActiveEraserLayer() != null && controlMode == ControlMode.ERASER) {
            EraserLayer eraserLayer = idPhoto.getActiveEraserLayer();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    eraserLayer.drawing = true;
                    // The stroke takes the width and eraser mode current at press time; width 40
                    // with scale 0.5 gives 20. Later changes to scale or mode affect only new
                    // strokes.
                    EraserStroke stroke = new EraserStroke(eraserLayer.strokeWidth * eraserLayer.scale, eraserLayer.mode);
                    stroke.path.moveTo(event.getX(), event.getY());
                    eraserLayer.strokes.add(stroke);
                    eraserLayer.currentStroke = stroke;
                }
                break;

                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                // Up and cancel also add a final point before ending the stroke. Pointer down and
                // up actions do not match these cases and only update lastX and lastY.
                case MotionEvent.ACTION_CANCEL: {
                    EraserStroke stroke = eraserLayer.currentStroke;
                    if (stroke != null) {
                        ParcelPath path = stroke.path;
                        if (path != null) {
                            path.lineTo(event.getX(), event.getY());
                        }
                    }
                    if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        eraserLayer.drawing = false;
                    }
                }
                break;
            }
            eraserLayer.lastX = event.getX();
            eraserLayer.lastY = event.getY();
            // Every event in eraser mode is consumed and triggers a redraw, which also refreshes
            // the magnifier.
            invalidate();
            return true;
        }

        return false;
    }

    /**
     * Needs idPhoto to be set. The active layer's pending flag is true only in eraser mode.
     */
    public void setControlMode(@NonNull ControlMode controlMode) {
        this.controlMode = controlMode;
        if (idPhoto.getActiveEraserLayer() != null){
            idPhoto.getActiveEraserLayer().pending = controlMode == ControlMode.ERASER;
        }
    }

    /**
     * New strokes multiply their width by this scale at ACTION_DOWN.
     */
    public void setEraserScale(float scale){
        if (idPhoto.getActiveEraserLayer() != null){
            idPhoto.getActiveEraserLayer().scale = scale;
            invalidate();
        }
    }

    public void setEraserType(EraserType type){
        if (idPhoto.getActiveEraserLayer() != null){
            EraserLayer eraserLayer = idPhoto.getActiveEraserLayer();
            eraserLayer.mode = type;
        }
    }

    /**
     * Sets idPhoto.ready; this view's own editor field stays unchanged.
     */
    public void setEditor(final boolean editor) {
        // Without an IDPhoto the call does nothing.
        if (this.idPhoto != null) {
            this.idPhoto.ready = editor;
            this.idPhoto.invalidateView();
        }
    }

    public void setIdPhotoPadding(final int padding) {
        IDPhoto idPhoto = this.idPhoto;
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }

        // Re-lays out the photo inside its existing viewBounds so the new padding takes effect at
        // once.
        idPhoto.padding = padding;
        final RectF bounds = idPhoto.viewBounds;
        idPhoto.layoutPhoto(bounds);
        idPhoto.invalidateView();
    }

    public void setIdPhotoBackgroundColor(@NonNull final BackgroundColor backgroundColor) {
        IDPhoto idPhoto = this.idPhoto;
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        BackgroundColor currentColor = idPhoto.backgroundColor;
        // An equal colour skips the redraw.
        if (currentColor == null || !currentColor.equals(backgroundColor)) {
            idPhoto.backgroundColor = backgroundColor;
            idPhoto.invalidateView();
        }
    }

    public void setIdPhotoBorderColor(final int borderColor) {
        IDPhoto idPhoto = this.idPhoto;
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        // This is the IDPhoto's fill colour that getIdPhotoBorderColor returns, not this view's
        // borderColor field, which colours only the outline and labels.
        idPhoto.fillColor = borderColor;
        idPhoto.invalidateView();
    }

    public void setIsAutoClothEnabled(final boolean isAutoClothEnabled) {
        IDPhoto idPhoto = this.idPhoto;
        // Needs idPhoto to be set. It updates the IDPhoto's own clothElement, whose useUserMatrix
        // flag makes onTouchEvent skip cloth gestures.
        idPhoto.useTransform = isAutoClothEnabled;
        ClothElement clothElement = idPhoto.clothElement;
        if (clothElement != null) {
            clothElement.useUserMatrix = isAutoClothEnabled;
        }
        idPhoto.invalidateView();
    }

    public void setFilteredBitmap(@Nullable Bitmap bitmap) {
        // The bitmap is always stored but reaches the IDPhoto only while editor is true.
        this.filteredBitmap = bitmap;
        if (editor) {
            IDPhoto idPhoto = this.idPhoto;
            idPhoto.bitmap = bitmap;
            idPhoto.invalidateView();
        }
    }

    public void setSpecificIdPhoto(SpecificIDPhoto specificIdPhoto) {
        this.specificIdPhoto = specificIdPhoto;

        IDPhoto idPhoto = this.idPhoto;
        // The first call creates the IDPhoto and gives it a weak back-reference for
        // invalidateView; later calls only swap the size data.
        if (idPhoto == null) {
            idPhoto = new IDPhoto(specificIdPhoto);
            this.idPhoto = idPhoto;
            idPhoto.viewRef = new WeakReference<>(this);
            idPhoto.invalidateView();
        } else {
            idPhoto.specificPhoto = specificIdPhoto;
            idPhoto.invalidateView();
        }

        // Requests layout only for a view that is already laid out and attached, so onLayout
        // recomputes photoBounds for the new pixel size.
        if (isLaidOut() && isAttachedToWindow()) {
            requestLayout();
        }
    }
}
