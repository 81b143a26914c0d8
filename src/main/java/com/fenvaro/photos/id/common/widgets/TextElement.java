/*
 * Holds one movable text label: its string, colour, paint, a StaticLayout and a Matrix that places
 * the text on the canvas. updateLayout measures the longest line into textbound, padded by 30, and
 * rebuilds the layout. updateOutline maps textbound through matrix into corners, outlinePath and
 * hitRegion, and updateHandles then centres the two handle rects on the mapped top-left and
 * bottom-right corners. fitInto moves and scales the matrix so the element fills a target rect,
 * then refreshes outline and handles. The element can be copied, or saved to and rebuilt from a
 * protobuf message holding text, colour, edit rect and nine matrix values.
 */
package com.fenvaro.photos.id.common.widgets;

import builders.RectFPbBuilder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$TextElementPb;
import pbbuilders.TextElementPbBuilder;

import java.util.ArrayList;
import java.util.List;

import editing.TextEditCallback;

/**
 * Cloneable is served by the copy constructor, which clone calls.
 */
public class TextElement implements Cloneable {
    public String text;
    public int textColor;

    /**
     * Rect in canvas coordinates that the element was last fitted into; fitInto sets it,
     * drawElement clips to it and toProto saves it as the edit rect.
     */
    public final RectF bounds;
    public final TextPaint paint;
    public StaticLayout layout;
    /**
     * Unmapped text box in layout coordinates, padded by 30 on each side; its width is the
     * StaticLayout width.
     */
    public final Rect textbound;
    /**
     * Axis-aligned bounding box of textbound after mapping through matrix, so with rotation it is
     * larger than the text itself.
     */
    public final RectF mappedRect;

    public float offsetX;
    public float offsetY;

    /**
     * Top-to-bottom font height at the starting size of 50; it is final, so it keeps that value
     * even if the paint's size changes later.
     */
    public final float lineHeight;

    public int layerIndex = -1;

    public boolean selected = true;

    public final Path outlinePath;
    public final Region hitRegion;

    /**
     * Maps layout coordinates to canvas coordinates; drawElement concatenates it and updateOutline
     * maps corners and mappedRect with it.
     */
    public final Matrix matrix;

    public final Rect leftHandleBounds;
    public final Rect rightHandleBounds;

    public String originalText;

    public TextEditCallback styleInfo;

    /**
     * Chooses which branch fitInto takes; it starts true here and the copy constructor sets it
     * false.
     */
    public boolean firstFit = true;   //当前文本框是不是第一次适配。

    /**
     * Four x,y pairs in the order top-left, top-right, bottom-right, bottom-left, holding canvas
     * coordinates once updateOutline has run.
     */
    public float[] corners = new float[8];

    public Drawable leftHandle;
    public Drawable rightHandle;


    /**
     * Starts at text size 50 in white with 50x50 handle rects; the handle drawables are not set
     * here, so they must be assigned before a selected element is drawn or has its handles
     * updated.
     */
    public TextElement(String text) {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(50);
        // 原始文本
        originalText = text;
        // 实时文本
        this.text = text;
        textbound = new Rect();
        mappedRect = new RectF();
        bounds = new RectF();

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        lineHeight = fontMetrics.bottom - fontMetrics.top;

        matrix = new Matrix();

        textColor = Color.WHITE;

        leftHandleBounds = new Rect();
        leftHandleBounds.set(0, 0, 50, 50);

        rightHandleBounds = new Rect();
        rightHandleBounds.set(0, 0, 50, 50);

        hitRegion = new Region();

        outlinePath = new Path();

        // Runs last because it needs paint, textbound, mappedRect and lineHeight already assigned.
        updateLayout();
    }

    /**
     * Builds a fresh layout from the copied textbound width instead of sharing the other's, while
     * handle drawables and styleInfo are shared by reference.
     */
    public TextElement(TextElement other) {
        paint = new TextPaint(other.paint);
        text = other.text;
        textbound = new Rect(other.textbound);
        mappedRect = new RectF(other.mappedRect);

        if (text != null) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, textbound.width())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        }

        bounds = new RectF(other.bounds);
        matrix = new Matrix(other.matrix);
        selected = true;
        corners = new float[8];
        System.arraycopy(other.corners, 0, corners, 0, 8);
        leftHandle = other.leftHandle;
        rightHandle = other.rightHandle;

        leftHandleBounds = new Rect(other.leftHandleBounds);
        rightHandleBounds = new Rect(other.rightHandleBounds);

        lineHeight = other.lineHeight;
        textColor = other.textColor;
        // False so a later fitInto on the copy takes the plain translate-and-scale branch.
        firstFit = false;
        styleInfo = other.styleInfo;

        outlinePath = new Path(other.outlinePath);
        hitRegion = new Region(other.hitRegion);


        // Shifts the copy 25 px right and down after copying the matrix, e.g. an original
        // translated to (100,100) gives a copy at (125,125); corners and outline keep the old
        // values until updateOutline runs.
        matrix.postTranslate(25, 25);
    }

    /**
     * Rebuilds an element from its saved form, unselected; the handle drawables stay null and
     * textbound comes from updateLayout.
     */
    public TextElement(IDPhotosPb$TextElementPb te) {
        text = te.getText();
        textColor = te.getTextColor();

        bounds = new RectF();
        IDPhotosPb$RectFPb erd = te.getEditRect();
        bounds.left = erd.getLeft();
        bounds.top = erd.getTop();
        bounds.right = erd.getRight();
        bounds.bottom = erd.getBottom();

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(50);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        lineHeight = fontMetrics.bottom - fontMetrics.top;

        textbound = new Rect();
        mappedRect = new RectF();

        selected = false;

        outlinePath = new Path();
        hitRegion = new Region();

        updateLayout();


        // Values are read in row-major order as toProto wrote them; a list longer than nine throws
        // ArrayIndexOutOfBoundsException and a shorter one leaves the rest zero.
        List<Float> matrixList = te.getMatrixList();
        float[] values = new float[9];
        for (int i = 0; i < matrixList.size(); i++) {
            values[i] = matrixList.get(i);
        }

        matrix = new Matrix();
        matrix.setValues(values);

        leftHandleBounds = new Rect();

        leftHandleBounds.set(0, 0, 50, 50);

        rightHandleBounds = new Rect();
        rightHandleBounds.set(0, 0, 50, 50);
    }

    public final void drawElement(Canvas canvas) {

        if (bounds != null) {

            // The offscreen layer is bounded by bounds in canvas coordinates, before the matrix is
            // applied, so text drawn outside bounds is cut off; the restore below also drops the
            // concatenated matrix.
            canvas.saveLayer(bounds, paint);

            canvas.concat(matrix);
            paint.setStrokeWidth(1);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(textColor);


            if (layout != null) {
                layout.draw(canvas);
            }

            canvas.restore();


            // Drawn after restore, without the matrix, because outlinePath and the handle bounds
            // already hold mapped canvas coordinates.
            if (selected) {
                // 绘制边框和手柄
                canvas.save();

                paint.setStrokeWidth(5);
                // -1 is opaque white (0xFFFFFFFF).
                paint.setColor(-1);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(outlinePath, paint);
                rightHandle.draw(canvas);
                leftHandle.draw(canvas);

                canvas.restore();
            }
        }
    }

    public final IDPhotosPb$TextElementPb toProto() {
        RectFPbBuilder rb = IDPhotosPb$RectFPb.newBuilder();
        rb.setLeft(bounds.left);
        rb.setTop(bounds.top);
        rb.setRight(bounds.right);
        rb.setBottom(bounds.bottom);

        IDPhotosPb$RectFPb rectFPb = (IDPhotosPb$RectFPb) rb.build();


        float[] values = new float[9];
        matrix.getValues(values);

        // Boxes the nine values in the row-major order that the proto constructor reads back.
        List<Float> temp = new ArrayList<>();
        for (float v : values) {
            temp.add(v);
        }

        // Writes " " back into the text field as well as into the message.
        if (text == null) text = " ";

        TextElementPbBuilder mb = IDPhotosPb$TextElementPb.newBuilder();
        mb.setText(text);

        mb.setTextColor(textColor);

        mb.setEditRect(rectFPb);

        mb.addAllMatrix(new ArrayList<>(temp));

        IDPhotosPb$TextElementPb teP = (IDPhotosPb$TextElementPb) mb.build();
        return teP;
    }

    /**
     * Offsets each 50x50 rect so its centre lands on a mapped corner, e.g. a rect at (0,0,50,50)
     * with corner (200,120) moves by (175,95) to (175,95,225,145); the rect keeps its size.
     */
    public final void updateHandles() {
        if (selected) {
            float[] c = this.corners;
            int cx = (int) c[0];
            int cy = (int) c[1];
            Rect leftHandle = this.leftHandleBounds;
            leftHandle.offset(cx - leftHandle.centerX(), cy - leftHandle.centerY());
            this.leftHandle.setBounds(leftHandle);
            cx = (int) c[4];
            cy = (int) c[5];
            Rect rightHandle = this.rightHandleBounds;
            rightHandle.offset(cx - rightHandle.centerX(), cy - rightHandle.centerY());
            this.rightHandle.setBounds(rightHandle);
        }
    }

    public final void updateOutline() {
        RectF mappedRect = this.mappedRect;
        // The corners are filled from the unmapped rect before mapRect overwrites mappedRect, so
        // they are mapped only once.
        mappedRect.set(this.textbound);
        float[] corners = this.corners;
        corners[0] = mappedRect.left;
        corners[1] = mappedRect.top;
        corners[2] = mappedRect.right;
        corners[3] = mappedRect.top;
        corners[4] = mappedRect.right;
        corners[5] = mappedRect.bottom;
        corners[6] = mappedRect.left;
        corners[7] = mappedRect.bottom;

        Matrix matrix = this.matrix;

        matrix.mapRect(mappedRect);
        matrix.mapPoints(corners);

        Path outlinePath = this.outlinePath;
        outlinePath.reset();
        outlinePath.moveTo(corners[0], corners[1]);
        outlinePath.lineTo(corners[2], corners[3]);
        outlinePath.lineTo(corners[4], corners[5]);
        outlinePath.lineTo(corners[6], corners[7]);
        outlinePath.close();

        // The path is clipped to mappedRect truncated to ints, so hitRegion covers the rotated
        // quad and not its whole bounding box; a new clip Region is made on each call.
        Region hitRegion = new Region();
        hitRegion.set(
                (int) mappedRect.left,
                (int) mappedRect.top,
                (int) mappedRect.right,
                (int) mappedRect.bottom
        );

        this.hitRegion.setPath(outlinePath, hitRegion);
    }

    /**
     * Splits on the system line separator, and String.split drops trailing empty strings, so
     * "abc\n" counts as one line.
     */
    public final void updateLayout() {
        if (text != null) {
            String[] split = new String[]{text};
            String separator = System.getProperty("line.separator");
            if (separator != null) {
                split = text.split(separator);
            }
            // 取最长的一行来测量文本边界
            String typeS = "";
            int maxs = 0;
            // Picks the line with the most characters, not the widest in pixels, e.g. for
            // "ab\ncdef" it measures "cdef"; on a tie the first one wins.
            for (String s : split) {
                int length = s.length();
                if (length > maxs) {
                    maxs = length;
                    typeS = s;
                }
            }
            final TextPaint textPaint = paint;
            final Rect bound = textbound;
            textPaint.getTextBounds(typeS, 0, maxs, bound);
            bound.left -= 30;
            bound.top = -30;
            bound.right += 30;
            // The cast applies to lineHeight before multiplying, e.g. a lineHeight of 58.6 with
            // two lines gives 58*2+30 = 146.
            bound.bottom = (int) lineHeight * split.length + 30;
            mappedRect.set(bound);

            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, bound.width())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        }
    }

    /**
     * On the first fit a non-empty bounds is centred on target and scaled by the width ratio,
     * while an empty bounds only centres mappedRect on target with no scaling; later fits always
     * translate, then scale about the target centre.
     */
    public final void fitInto(final RectF target) {
        if (firstFit) {
            firstFit = false;
            final Matrix matrix = this.matrix;
            final RectF bounds = this.bounds;

            if (!bounds.isEmpty()) {
                matrix.postTranslate(target.centerX() - bounds.centerX(), target.centerY() - bounds.centerY());
                // Only widths are compared, e.g. bounds 100 wide and target 200 wide give scale 2
                // whatever the heights.
                final float scale = target.width() / bounds.width();
                matrix.postScale(scale, scale, target.centerX(), target.centerY());
            } else {
                final RectF mapped = mappedRect;
                matrix.postTranslate(target.centerX() - mapped.centerX(), target.centerY() - mapped.centerY());
            }
        } else {
            final Matrix matrix = this.matrix;
            final RectF bounds = this.bounds;

            matrix.postTranslate(target.centerX() - bounds.centerX(), target.centerY() - bounds.centerY());
            updateOutline();
            updateHandles();
            final float scale = target.width() / bounds.width();
            matrix.postScale(scale, scale, target.centerX(), target.centerY());
        }

        // bounds becomes the target so the next fitInto measures from here.
        bounds.set(target);
        updateOutline();
        if (selected) {
            updateHandles();
        }
    }

    @Override
    public final Object clone() {
        return new TextElement(this);
    }
}
