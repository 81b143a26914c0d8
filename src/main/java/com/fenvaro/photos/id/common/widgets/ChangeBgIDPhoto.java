/*
 * Holds one ID photo for the background-change screen and draws it onto a Canvas: a portrait with
 * its matrices, a solid or gradient background, a surrounding fill colour, an optional caption
 * strip, and optional cloth, eraser, overlay and text elements. layout fits sourceBounds into the
 * padded frame to get outerBounds, insets that by the scaled border to get photoBounds, and builds
 * portraitMatrix from sourceMatrix. drawBackground and then drawContent read those rectangles.
 * Caption objects are only touched while hasText is true. The copy constructor produces a
 * zero-padding copy whose layout top-aligns the photo.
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
import editing.TextEditCallback;

public class ChangeBgIDPhoto {

    public SpecificIDPhoto idPhoto;
    public final Matrix portraitMatrix = new Matrix();
    public Bitmap portrait;
    public final int padding;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public BackgroundColor backgroundColor;
    /**
     * Span of the vertical gradient; layout sets it equal to photoBounds.
     */
    public final RectF gradientBounds = new RectF();
    /**
     * Caption height in px, scaled by the fit factor in layout when hasText is set.
     */
    public int textHeight;
    /**
     * Area the background and portrait fill: outerBounds minus the scaled border.
     */
    public final RectF photoBounds = new RectF();
    /**
     * Source rectangle aspect-fitted into the padded frame; fillColor shows in the border between
     * it and photoBounds.
     */
    public final RectF outerBounds = new RectF();
    /**
     * Solid, non-gradient default whose origin colour is set in the static block below; each new
     * instance's background is built from it.
     */
    public static final BackgroundColor defaultBackground = new BackgroundColor(false, 0x00000000);

    static {
        defaultBackground.origin = Color.parseColor("#428eda");
    }

    public final RectF layoutBounds = new RectF();
    public int borderWidth = 0;
    public int fillColor = Color.WHITE;
    /**
     * Gates every use of textBounds, textRect and textPaint; a copy made without text leaves them
     * null.
     */
    public boolean hasText = false;
    public RectF textBounds;
    public Rect textRect;
    public TextPaint textPaint;
    public int lightColor;
    public int darkColor;
    public int textSize;
    /**
     * Picks lightColor or darkColor for the caption when copying.
     */
    public boolean lightText = true;
    public String text = "";
    public int resultHeight = 0;
    public float[] matrixValues;
    public final ArrayList<TextElement> textElements;
    public TextElement textElement;
    public TextEditCallback layerTransform;

    public final RectF sourceBounds = new RectF();
    /**
     * Transform applied to the portrait before fitMatrix; layout starts portraitMatrix from it.
     */
    public final Matrix sourceMatrix = new Matrix();
    public final Matrix fitMatrix = new Matrix();
    public ClothElement clothElement;
    public EraserLayer eraserLayer;

    public AutoClothesChanger overlayLayer;

    /**
     * Padding comes from resources, and the caption is sized at 20dp with 12sp text, but hasText
     * stays false until set.
     */
    public ChangeBgIDPhoto(Context context) {
        backgroundColor = new BackgroundColor(defaultBackground);
        textElements = new ArrayList<>();
        Resources resources = context.getResources();
        padding = resources.getDimensionPixelOffset(R.dimen.el_change_background_content_padding);
        textHeight = DensityUtils.dpToPx(context, 20);
        textSize = DensityUtils.spToPx(context, 12);
        textBounds = new RectF();
        textRect = new Rect();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        lightColor = Color.parseColor("#BDC6D3");
        darkColor = Color.parseColor("#2A3245");

        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(textSize);
    }

    public ChangeBgIDPhoto(ChangeBgIDPhoto from) {
        idPhoto = from.idPhoto;
        portrait = from.portrait;
        // backgroundColor and matrixValues are shared with the source by reference; text elements,
        // sourceMatrix and sourceBounds are copied, so laying out the copy leaves the source in place.
        backgroundColor = from.backgroundColor;
        borderWidth = from.borderWidth;
        fillColor = from.fillColor;
        textElements = new ArrayList<>();
        for (TextElement element : from.textElements) textElements.add(new TextElement(element));
        matrixValues = from.matrixValues;
        sourceMatrix.set(from.sourceMatrix);
        sourceBounds.set(from.sourceBounds);
        // Zero padding makes the copy's layout top-align the photo.
        padding = 0;
        hasText = from.hasText;
        // Caption objects are recreated only when the source has text; the text is measured at the
        // unscaled size, and layout re-measures it after scaling.
        if (hasText) {
            textBounds = new RectF();
            textRect = new Rect();
            text = from.text;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            lightColor = Color.parseColor("#BDC6D3");
            darkColor = Color.parseColor("#2A3245");
            textSize = from.textSize;
            textPaint.setStrokeWidth(1);
            textPaint.setTextSize(textSize);
            lightText = from.lightText;
            if (!lightText) {
                textPaint.setColor(darkColor);
            } else {
                textPaint.setColor(lightColor);
            }
            textHeight = from.textHeight;
            textPaint.getTextBounds(text, 0, text.length(), textRect);
        }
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
     * Fills outerBounds with fillColor, then photoBounds with the background colour or a gradient
     * spanning gradientBounds. With hasText it then paints a white caption strip and the centred
     * caption. The shader is cleared first, so a gradient from an earlier call does not carry into
     * the fill.
     */
    public final void drawBackground(Canvas canvas) {
        Paint paint = this.paint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(fillColor);
        canvas.drawRect(outerBounds, paint);
        BackgroundColor backgroundColor = this.backgroundColor;
        if (!backgroundColor.useGradient) {
            paint.setColor(backgroundColor.origin);
            paint.setShader(null);
        } else {
            paint.setShader(new LinearGradient(0, gradientBounds.top, 0, gradientBounds.bottom, this.backgroundColor.gradientColor0, this.backgroundColor.gradientColor1, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(photoBounds, paint);
        if (hasText) {
            canvas.save();
            paint.setShader(null);
            //背景色
            paint.setColor(Color.WHITE);
            RectF rectF = this.textBounds;
            canvas.drawRect(rectF, paint);
            TextPaint textPaint = this.textPaint;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres textRect horizontally by half its width; the baseline sits half its height
            // below centre, raised by the font descent.
            float x = rectF.centerX() - textRect.width() * 1F / 2F;
            float y = rectF.centerY() + textRect.height() * 1F / 2F - fontMetrics.descent;
            if (text != null) {
                canvas.drawText(text, x, y, textPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Draws the portrait limited to photoBounds, then the cloth element and the text elements
     * above it.
     */
    public final void drawContent(Canvas canvas) {
        final RectF rectF = photoBounds;
        final Matrix matrix = portraitMatrix;

        if (clothElement != null && overlayLayer != null) {
            // Portrait, eraser strokes and clothes are composited in a layer limited to the photo bounds
            Bitmap portrait = this.portrait;
            int layer = canvas.saveLayer(rectF, null);
            canvas.drawBitmap(portrait, matrix, null);
            if (eraserLayer != null) {
                eraserLayer.draw(canvas, portrait, matrix);
            }
            overlayLayer.draw(canvas);
            canvas.restoreToCount(layer);
        } else {
            paint.setShader(null);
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
     * Returns the previous layoutBounds unchanged when no portrait is set; left and top are
     * discarded by the offset to the origin.
     */
    public final RectF layout(int left, int top, int right, int bottom) {
        int contentPadding;
        if (portrait != null) {
            RectF contentBounds = this.outerBounds;
            contentBounds.set(left, top, right, bottom);
            contentBounds.offsetTo(0, 0);
            contentBounds.inset(contentPadding = padding, contentPadding);
            boolean doCentralFit = contentPadding > 0;
            // A 500x700 frame with padding 25 leaves 450x650. A 300x400 source then scales by
            // min(1.5, 1.625) = 1.5 to 450x600, centred from y 50 to 650; with padding 0 it would
            // start at the top.
            float scaleFactor = Math.min(contentBounds.width() / sourceBounds.width(), contentBounds.height() / sourceBounds.height());
            float bw = sourceBounds.width() * scaleFactor;
            float bh = sourceBounds.height() * scaleFactor;
            float bx = contentBounds.centerX() - bw / 2;
            float bt = doCentralFit ? contentBounds.centerY() - bh / 2 : contentBounds.top;
            contentBounds.set(bx, bt, contentBounds.centerX() + bw / 2, doCentralFit ? contentBounds.centerY() + bh / 2 : bt + bh);

            final Matrix fitMatrix = this.fitMatrix;
            fitMatrix.reset();
            fitMatrix.setRectToRect(sourceBounds, contentBounds, Matrix.ScaleToFit.FILL);
            // mapRadius(1) is the fit scale, so a borderWidth of 4 becomes 6 px at scale 1.5.
            float radius = fitMatrix.mapRadius(1);
            int borderWidth = (int) (this.borderWidth * radius);
            contentBounds = this.photoBounds;
            contentBounds.set(sourceBounds);
            fitMatrix.mapRect(contentBounds);
            contentBounds.inset(borderWidth, borderWidth);
            // The gradient runs down the area the background fills.
            gradientBounds.set(contentBounds);
            // Refitting to the inset rectangle keeps the portrait inside the border.
            fitMatrix.reset();
            fitMatrix.setRectToRect(sourceBounds, contentBounds, Matrix.ScaleToFit.FILL);
            // Applies sourceMatrix first, then fitMatrix, which carries sourceBounds coordinates
            // onto photoBounds.
            portraitMatrix.set(sourceMatrix);
            portraitMatrix.postConcat(fitMatrix);

            float textHeight = this.textHeight;
            // Caption height and text size scale by scaleFactor, e.g. 60 px becomes 90 px at 1.5.
            // Without text, the unscaled textHeight still extends layoutBounds downward.
            if (hasText) {
                textHeight = textHeight * scaleFactor;
                textBounds.set(outerBounds.left, outerBounds.bottom, outerBounds.right, outerBounds.bottom + textHeight);
                final float ph = textSize * scaleFactor;
                textPaint.setTextSize(ph);
                textPaint.getTextBounds(text, 0, text.length(), textRect);
            }

            // Text elements, overlay, cloth and eraser are all refitted to photoBounds so they
            // track the portrait.
            for (TextElement element : textElements) {
                element.fitInto(contentBounds);
            }

            if (overlayLayer != null) {
                overlayLayer.updateBounds(contentBounds);
            }
            if (clothElement != null) {
                clothElement.fitToViewport(contentBounds);
            }
            if (eraserLayer != null) {
                eraserLayer.fitToViewport(contentBounds);
            }

            // Result: outerBounds plus the caption strip height beneath it.
            layoutBounds.set(this.outerBounds.left, this.outerBounds.top,
                    this.outerBounds.right, this.outerBounds.bottom + textHeight);
        }
        return layoutBounds;
    }
}
