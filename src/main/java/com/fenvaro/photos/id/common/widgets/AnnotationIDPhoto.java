/*
 * Holds one ID photo for editing and draws it onto a Canvas: a portrait bitmap with its matrices,
 * a solid or gradient background, a frame colour, a caption strip, and optional cloth, eraser,
 * overlay and text elements. setPortrait with fit reads frameBounds, which only layout sets, so
 * the usual order is layout, then setPortrait, then layout again. The second layout computes
 * photoBounds, contentBounds, portraitMatrix and the caption strip. drawBackground and then
 * drawContent read those rectangles. The copy constructor gives a zero-padding copy whose layout
 * top-aligns the photo instead of centring it.
 */
package com.fenvaro.photos.id.common.widgets;

import display.DensityUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import com.fenvaro.photos.id.common.R;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import java.util.ArrayList;

import photo.AutoClothesChanger;

public class AnnotationIDPhoto {

    public SpecificIDPhoto idPhoto;
    /**
     * Maps portrait bitmap pixels onto the canvas; layout rebuilds it from matrixValues followed
     * by fitMatrix.
     */
    public final Matrix portraitMatrix = new Matrix();
    public Bitmap portrait;
    /**
     * Inset applied to the frame before fitting: above zero the photo is centred vertically, at
     * zero it is top-aligned.
     */
    public final int padding;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Caption strip height in px at scale 1; layout multiplies it by the fit scale.
     */
    public final int textHeight;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Result of layout: photoBounds extended downward by the scaled caption strip.
     */
    public final RectF layoutBounds = new RectF();
    /**
     * 证件照片范围
     */
    public final RectF photoBounds = new RectF();
    /**
     * Caption strip directly beneath photoBounds; while its width is 0, setText accepts any text.
     */
    public final RectF textBounds = new RectF();
    public final Rect textRect = new Rect();
    public BackgroundColor backgroundColor;
    public int frameColor;
    public String label;
    public String text;
    public final int textSize;
    public final int darkColor = Color.parseColor("#2A3245");
    public final int textColor = Color.parseColor("#BDC6D3");
    public final ArrayList<TextElement> textElements;
    /**
     * photoBounds inset by the scaled border; the background, portrait and elements are fitted to
     * it.
     */
    public final RectF contentBounds = new RectF();
    public ClothElement clothElement;
    /**
     * Border in source units, scaled by the fit before contentBounds is inset; e.g. 10 at a fit
     * scale of 1.2 becomes 12 px.
     */
    public int borderWidth = 0;
    /**
     * Row-major 3x3 matrix from portrait pixels to sourceBounds coordinates, filled by
     * setPortrait.
     */
    public float[] matrixValues = new float[9];
    /**
     * Rectangle the portrait was fitted into when setPortrait ran with fit; layout scales it onto
     * the current frame.
     */
    public final RectF sourceBounds = new RectF();
    public final Matrix fitMatrix = new Matrix();
    public EraserLayer eraserLayer;

    public AutoClothesChanger overlayLayer;

    /**
     * Last rectangle passed to layout; setPortrait fits the bitmap into it.
     */
    public final RectF frameBounds = new RectF();

    /**
     * Padding comes from resources, and the caption is 20dp tall with 12sp text; background and
     * frame start fully transparent.
     */
    public AnnotationIDPhoto(Context context) {
        Resources resources = context.getResources();
        padding = resources.getDimensionPixelSize(R.dimen.el_id_photo_content_padding);
        textHeight = DensityUtils.dpToPx(context, 20);
        textSize = DensityUtils.spToPx(context, 12);

        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(textSize);

        backgroundColor = new BackgroundColor(false, 0x00000000);
        backgroundColor.origin = 0x00000000;

        frameColor = 0x00000000;

        textElements = new ArrayList<>();

    }

    /**
     * textBounds is still empty here, so the setText call below accepts the copied caption and
     * only measures it.
     */
    public AnnotationIDPhoto(AnnotationIDPhoto from) {
        idPhoto = from.idPhoto;
        portrait = from.portrait;
        photoBounds.set(from.photoBounds);

        padding = 0;
        textHeight = from.textHeight;
        textPaint.setColor(from.textPaint.getColor());
        textPaint.setStrokeWidth(1);
        textSize = from.textSize;
        textPaint.setTextSize(textSize);

        text = from.text;
        setText(text);

        backgroundColor = new BackgroundColor(from.backgroundColor);
        frameColor = from.frameColor;

        borderWidth = from.borderWidth;
        // matrixValues is the same array as in the source, so edits to either show in both; text
        // elements, cloth, eraser and overlay get new instances.
        textElements = new ArrayList<>();
        for (TextElement element : from.textElements) textElements.add(new TextElement(element));
        matrixValues = from.matrixValues;

        sourceBounds.set(from.sourceBounds);

        if (from.clothElement != null) {
            clothElement = new ClothElement(from.clothElement);
        }
        if (from.eraserLayer != null) {
            eraserLayer = new EraserLayer(from.eraserLayer);
        }
        if (from.overlayLayer != null) {
            overlayLayer = new AutoClothesChanger(from.overlayLayer);
        }
    }

    /**
     * Paints in order: frameColor over photoBounds, the background over contentBounds, a white
     * caption strip, then the caption. The shared paint's shader is cleared first and after the
     * background, so a gradient does not tint the other fills.
     */
    public final void drawBackground(Canvas canvas) {
        Paint paint = this.paint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(frameColor);
        canvas.drawRect(photoBounds, paint);
        BackgroundColor backgroundColor = this.backgroundColor;
        if (!backgroundColor.useGradient) {
            paint.setColor(backgroundColor.origin);
            paint.setShader(null);
        } else {
            // Vertical gradient from startColor at contentBounds' top to endColor at its bottom;
            // CLAMP repeats the end colours outside that span.
            paint.setShader(new LinearGradient(0, contentBounds.top, 0, contentBounds.bottom, this.backgroundColor.gradientColor0, this.backgroundColor.gradientColor1, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(contentBounds, paint);
        paint.setShader(null);
        //背景色
        paint.setColor(-1);
        RectF rectF = this.textBounds;
        canvas.drawRect(rectF, paint);
        TextPaint textPaint = this.textPaint;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the measured text: a 100 px wide caption in a strip centred at x 200 starts at x
        // 150. The baseline sits half the text height below centre, raised by the font descent.
        float x = rectF.centerX() - textRect.width() / 2F;
        float y = rectF.centerY() + textRect.height() / 2F - fontMetrics.descent;
        if (text != null) {
            canvas.drawText(text, x, y, textPaint);
        }
    }


    /**
     * Draws the portrait, then the cloth element and the text elements above it; expects a
     * portrait and a prior layout.
     */
    public final void drawContent(Canvas canvas) {
        final RectF rectF = contentBounds;
        final Matrix matrix = portraitMatrix;
        if (clothElement != null && overlayLayer != null) {
            // Portrait, eraser strokes and clothes are composited in a layer limited to the content bounds
            Bitmap portrait = this.portrait;
            int layer = canvas.saveLayer(rectF, null);
            canvas.drawBitmap(portrait, matrix, null);
            // Eraser strokes go into the same layer, so they are composited with the portrait
            // before the layer is restored.
            if (eraserLayer != null) {
                eraserLayer.draw(canvas, portrait, matrix);
            }
            overlayLayer.draw(canvas);
            canvas.restoreToCount(layer);
        }

        paint.setShader(null);
        // Every case the first branch skips, including cloth without an overlay, draws the bare
        // portrait in its own layer.
        if (clothElement == null || overlayLayer == null) {
            int layerCount = canvas.saveLayer(rectF, null); canvas.drawBitmap(portrait, matrix, paint); canvas.restoreToCount(layerCount);
        }
        if (clothElement != null) {
            clothElement.draw(canvas);
        }
        for (TextElement element : textElements) {
            element.drawElement(canvas);
        }
    }


    /**
     * Accepts new caption text only if it measures narrower than textBounds, or if textBounds has
     * no width yet. Otherwise it keeps the current text and re-measures it, so a 300 px strip
     * rejects text measuring 320 px. Either way textRect ends up holding the bounds of the text
     * that will be drawn.
     */
    public final void setText(String text) {
        final int length = text.length();
        textPaint.getTextBounds(text, 0, length, textRect);
        if (textRect.width() < textBounds.width() || textBounds.width() == 0) {
            this.text = text;
        } else {
            textPaint.getTextBounds(this.text, 0, this.text.length(), textRect);
        }
    }

    // 传入证件照的区域范围【不是尺寸】
    // 返回整个布局需要的最小范围
    public final RectF layout(int left, int top, int right, int bottom) {
        int contentPadding;
        // Recorded even without a portrait, so a later setPortrait with fit has a frame to fit
        // into.
        frameBounds.set(left, top, right, bottom);
        // Without a portrait nothing else is computed, and the previous layoutBounds is returned
        // unchanged.
        if (portrait != null) {
            RectF contentBounds = this.photoBounds;
            contentBounds.set(left, top, right, bottom);
            // Only the frame's size is used; results are relative to the origin.
            contentBounds.offsetTo(0, 0);
            contentBounds.inset(contentPadding = padding, contentPadding);
            boolean doCentralFit = contentPadding > 0;
            // Aspect fit of sourceBounds: a 400x600 frame with padding 20 leaves 360x560. A
            // 300x400 source then scales by min(1.2, 1.4) = 1.2 to 360x480, centred from y 60 to
            // 540; with padding 0 it is pinned to the top edge.
            float scaleFactor = Math.min(contentBounds.width() / sourceBounds.width(), contentBounds.height() / sourceBounds.height());
            float bw = sourceBounds.width() * scaleFactor;
            float bh = sourceBounds.height() * scaleFactor;
            float bx = contentBounds.centerX() - bw / 2;
            float bt = doCentralFit ? contentBounds.centerY() - bh / 2 : contentBounds.top;
            contentBounds.set(bx, bt, contentBounds.centerX() + bw / 2, doCentralFit ? contentBounds.centerY() + bh / 2 : bt + bh);

            final Matrix fitMatrix = this.fitMatrix;
            fitMatrix.reset();
            fitMatrix.setRectToRect(sourceBounds, contentBounds, Matrix.ScaleToFit.FILL);
            // For this uniform fit, mapRadius(1) equals the scale factor (1.2 in the example), and
            // it scales the border, caption height and text size.
            float radius = fitMatrix.mapRadius(1);
            int borderWidth = (int) (this.borderWidth * radius);
            contentBounds = this.contentBounds;
            // The mapped source equals photoBounds; it is then shrunk by the scaled border on each
            // side.
            contentBounds.set(sourceBounds);
            fitMatrix.mapRect(contentBounds);
            contentBounds.inset(borderWidth, borderWidth);
            // Refitted to the inset rectangle, so the portrait lands inside the border rather than
            // under it.
            fitMatrix.reset();
            fitMatrix.setRectToRect(sourceBounds, contentBounds, Matrix.ScaleToFit.FILL);
            // Pixels go first through matrixValues into sourceBounds space, then through fitMatrix
            // onto contentBounds.
            portraitMatrix.setValues(matrixValues);
            portraitMatrix.postConcat(fitMatrix);

            for (TextElement element : textElements) {
                element.fitInto(contentBounds);
            }

            float textHeight = this.textHeight * radius;

            textBounds.set(photoBounds.left, photoBounds.bottom, photoBounds.right, photoBounds.bottom + textHeight);


            final float ph = textSize * radius;
            textPaint.setTextSize(ph);

            // Re-measures the caption at the new text size, so drawBackground centres it
            // correctly.
            setText(text);

            // Overlay, cloth and eraser are refitted to contentBounds so they stay aligned with
            // the portrait.
            if (overlayLayer != null) {
                overlayLayer.updateBounds(contentBounds);
            }
            if (clothElement != null) {
                clothElement.fitToViewport(contentBounds);
            }
            if (eraserLayer != null) {
                eraserLayer.fitToViewport(contentBounds);
            }

            layoutBounds.set(this.photoBounds.left, this.photoBounds.top,
                    this.photoBounds.right, this.photoBounds.bottom + textHeight);
        }
        return layoutBounds;
    }
    /**
     * Stores the bitmap. With fit and a non-null bitmap, it aspect-fits the bitmap into the padded
     * frameBounds exactly as layout fits sourceBounds, keeps the result in sourceBounds, and
     * writes the pixel-to-sourceBounds mapping into matrixValues. photoBounds serves as scratch
     * here and is overwritten by the next layout.
     */
    public final void setPortrait(Bitmap bm, boolean fit) {
        portrait = bm;
        if (bm != null && fit) {
            RectF src = new RectF(0, 0, bm.getWidth(), bm.getHeight());
            RectF frame = this.frameBounds;
            RectF viewport = this.photoBounds;
            viewport.set(frame);
            viewport.offsetTo(0, 0);
            viewport.inset(padding, padding);
            boolean doCentralFit = padding > 0;
            float scaleFactor = Math.min(viewport.width() / src.width(), viewport.height() / src.height());
            float bw = src.width() * scaleFactor;
            float bh = src.height() * scaleFactor;
            float bx = viewport.centerX() - bw / 2;
            float bt = doCentralFit ? viewport.centerY() - bh / 2 : viewport.top;
            viewport.set(bx, bt, viewport.centerX() + bw / 2, doCentralFit ? viewport.centerY() + bh / 2 : bt + bh);
            RectF contentBounds = sourceBounds;
            contentBounds.set(viewport);
            Matrix matrix = new Matrix();
            matrix.setRectToRect(src, contentBounds, Matrix.ScaleToFit.FILL);
            matrix.getValues(matrixValues);
        }
    }
}
