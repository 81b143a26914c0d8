/*
 * Shows a bitmap behind a dimmed frame whose shape follows the chosen photo spec's pixel aspect
 * ratio, lets the user drag the image inside the frame, and labels the frame's edges with size
 * text. The setters store the bitmap and spec in the shared TrimIDPhoto and request layout.
 * onLayout then sizes the frame, builds the dim rectangles and computes the initial image matrix.
 * onDraw paints from that state, and onTouchEvent moves the matrix one axis at a time, undoing any
 * step for which isCropOutOfBounds reports true.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class IDPhotoTrimView extends View {
    /**
     * Created in the constructor, so it is non-null for the view's whole life; it holds every
     * piece of state that layout, drawing and touch handling share.
     */
    public final TrimIDPhoto idPhoto;
    /**
     * Optional; when set, each qualifying layout pass hands it the frame bounds.
     */
    public HeadOutlineView headView;

    public IDPhotoTrimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        idPhoto = new TrimIDPhoto(context, this);
    }

    public TrimIDPhoto getIDPhoto() {
        return idPhoto;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout needs both the bitmap and the spec; each setter calls requestLayout, so this runs
        // again once the missing input arrives.
        if (idPhoto != null && idPhoto.bitmap != null && idPhoto.specificPhoto != null) {
            final Rect bgBounds = new Rect(0, 0, right - left, bottom - top);
            final int bgWidth = bgBounds.width();
            final int bgHeight = bgBounds.height();
            final float bgCenterX = bgBounds.centerX();

            final RectF imageBounds = idPhoto.imageBounds;
            // The frame gets 50 px of margin on each side, starts 60 px from the top and ends 110
            // px above the bottom, so the usable height is height minus 170. Example: a 1080x1920
            // view gives 980 by 1750.
            final float maxWidth = bgWidth - 100;
            float maxHeight = bgHeight - 110 - 60;

            imageBounds.top = 60;
            imageBounds.bottom = bgHeight - 110;

            final float bgImageHeight = imageBounds.height();

            float finalWidth, finalHeight;
            final float aspectRatio = idPhoto.specificPhoto.pixelWidth * 1.0f / idPhoto.specificPhoto.pixelHeight;
            // A landscape frame is fitted to the width first and falls back to the height if too
            // tall. Example: ratio 1.5 in 980x1750 gives 980x653.
            if (aspectRatio > 1) {
                // 横向的
                maxHeight = maxWidth / aspectRatio;
                if (maxHeight > bgImageHeight) {
                    maxHeight = bgImageHeight;
                    finalHeight = maxHeight;
                    finalWidth = maxHeight * aspectRatio;
                } else {
                    finalHeight = maxHeight;
                    finalWidth = maxWidth;
                }
            } else if (aspectRatio == 1) {
                // 方形
                float minLen = Math.min(maxWidth, maxHeight);
                finalWidth = minLen;
                finalHeight = minLen;
            } else {
                // 纵向的
                float realWidth = maxHeight * aspectRatio;
                if (realWidth > maxWidth) {
                    maxHeight = maxWidth / aspectRatio;
                    finalHeight = maxHeight;
                    finalWidth = maxWidth;
                } else {
                    finalHeight = maxHeight;
                    finalWidth = realWidth;
                }
            }

            // The frame stays pinned 60 px from the top and is centered only horizontally; any
            // spare height is left below it.
            imageBounds.bottom = imageBounds.top + finalHeight;
            imageBounds.left = bgCenterX - finalWidth / 2;
            imageBounds.right = bgCenterX + finalWidth / 2;

            // These four rectangles tile the area around the frame without overlapping: a
            // full-height left strip, a top strip from the frame's left edge to the view's right
            // edge, a right strip below it, and a bottom strip between the frame's sides.
            idPhoto.previewRect.set(0, 0, imageBounds.left, bgHeight);
            idPhoto.frameRect.set(imageBounds.left, 0, bgWidth, imageBounds.top);
            idPhoto.maskRect.set(imageBounds.right, imageBounds.top, bgWidth, bgHeight);
            idPhoto.clipRect.set(imageBounds.left, imageBounds.bottom, imageBounds.right, bgHeight);

            final int aLeft = new BigDecimal(imageBounds.left).setScale(0, RoundingMode.HALF_UP).intValue();
            final int aRight = new BigDecimal(imageBounds.right).setScale(0, RoundingMode.HALF_UP).intValue();
            final int aTop = new BigDecimal(imageBounds.top).setScale(0, RoundingMode.HALF_UP).intValue();
            final int aBottom = new BigDecimal(imageBounds.bottom).setScale(0, RoundingMode.HALF_UP).intValue();
            // Each edge is rounded half-up and then moved 1 px inward, so the crop bounds sit just
            // inside the frame. Example: a left edge of 50.5 rounds to 51 and becomes 52.
            idPhoto.cropBounds.set(aLeft + 1, aTop + 1, aRight - 1, aBottom - 1);

            final int viewWidth = bgBounds.width();
            final int viewHeight = bgBounds.height();

            final float imageW = imageBounds.width();
            final float imageH = imageBounds.height();

            final Matrix m = idPhoto.imageMatrix;
            m.reset();
            int bW = idPhoto.bitmap.getWidth();
            int bH = idPhoto.bitmap.getHeight();
            final float bCx = bW * 1.0f / 2;
            final float bCy = bH * 1.0f / 2;
            final Rect source = new Rect(0, 0, bW, bH);
            idPhoto.sourceRect = new RectF(source);
            final RectF target = new RectF(source);
            final float tCx = source.centerX();
            final float tCy = source.centerY();
            final float dCx = imageBounds.centerX();
            final float dCy = imageBounds.centerY();
            // Every scale below pivots on the bitmap's center, so this single offset applied at
            // the end moves that center onto the frame's center.
            final float bcx = dCx - tCx;
            final float bcy = dCy - tCy;

            // 先排除小照片
            // 图片显示区域的大小范围为：[viewWidth - 100, viewHeight - 170]
            if (bW < imageW) {
                float scale = imageW / bW;
                m.postScale(scale, scale, bCx, bCy);
                m.mapRect(target);
                if (target.height() < imageH) {
                    m.reset();
                    scale = imageH / bH;
                    m.postScale(scale, scale, bCx, bCy);
                }
            } else if (bH < imageH) {
                float scale = imageH / bH;
                m.postScale(scale, scale, bCx, bCy);
                m.mapRect(target);
                if (target.width() < imageW) {
                    m.reset();
                    scale = imageW / bW;
                    m.postScale(scale, scale, bCx, bCy);
                }
            } else if (bW > imageW && bW < viewWidth && bH > imageH && imageW < viewWidth) {
                // 最大的图片，位于imageW和viewWidth之间
                float scale = 1.0f;
                if (bW > bH) {
                    scale = viewWidth * 1.0f / bW;
                } else {
                    scale = viewHeight * 1.0f / bH;
                }
                m.postScale(scale, scale, bCx, bCy);
                m.mapRect(target);
                if (target.width() > viewWidth) {
                    scale = viewWidth * 1.0f / bW;
                } else if (target.height() > viewHeight) {
                    scale = viewHeight * 1.0f / bH;
                }

                m.reset();
                m.postScale(scale, scale, bCx, bCy);
            } else if (bW >= viewWidth) {
                float scale = imageW / bW;
                m.postScale(scale, scale, bCx, bCy);
                m.mapRect(target);
                if (target.height() < imageH) {
                    m.reset();
                    scale = imageH / bH;
                    m.postScale(scale, scale, bCx, bCy);
                }
            } else if (bH >= viewHeight) {
                float scale = imageH / bH;
                m.postScale(scale, scale, bCx, bCy);
                m.mapRect(target);
                if (target.width() < imageW) {
                    m.reset();
                    scale = imageW / bW;
                    m.postScale(scale, scale, bCx, bCy);
                }
            }
            // When no branch matched, the matrix is still identity here, so the bitmap keeps its
            // pixel size and is only centered.
            m.postTranslate(bcx, bcy);

            // These are the bitmap's four corners as x,y pairs, running clockwise from the
            // top-left, in bitmap coordinates.
            idPhoto.cropCorners[0] = idPhoto.sourceRect.left;
            idPhoto.cropCorners[1] = idPhoto.sourceRect.top;
            idPhoto.cropCorners[2] = idPhoto.sourceRect.right;
            idPhoto.cropCorners[3] = idPhoto.sourceRect.top;
            idPhoto.cropCorners[4] = idPhoto.sourceRect.right;
            idPhoto.cropCorners[5] = idPhoto.sourceRect.bottom;
            idPhoto.cropCorners[6] = idPhoto.sourceRect.left;
            idPhoto.cropCorners[7] = idPhoto.sourceRect.bottom;
            // The bitmap's on-screen rectangle under the finished matrix; targetRect starts as a
            // copy of it.
            m.mapRect(idPhoto.displayRect, idPhoto.sourceRect);
            idPhoto.targetRect.set(idPhoto.displayRect);
            idPhoto.updateCropPath();

            if (idPhoto.view != null && idPhoto.view.headView != null) {
                idPhoto.view.headView.setHeadBounds(imageBounds);
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // sourceRect is only assigned in onLayout, so nothing is drawn before the first layout
        // that had both the bitmap and the spec.
        if (idPhoto != null && idPhoto.bitmap != null && idPhoto.sourceRect != null) {
            final Paint p = idPhoto.overlayPaint;
            p.setStyle(Paint.Style.FILL);
            // One paint serves the image, the overlay and the text, so its style, shadow and alpha
            // are reset here. Otherwise the text shadow and the 178 alpha from the previous frame
            // would apply to the bitmap.
            p.setShadowLayer(0, 0, 0, 0);
            p.setAlpha(255);
            canvas.drawBitmap(idPhoto.bitmap, idPhoto.imageMatrix, p);
            // 蒙层
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.BLACK);
            // 178 out of 255 makes the overlay about 70% opaque black.
            p.setAlpha(178);
            canvas.drawRect(idPhoto.previewRect, p);
            canvas.drawRect(idPhoto.frameRect, p);
            canvas.drawRect(idPhoto.maskRect, p);

            canvas.drawRect(idPhoto.clipRect, p);

            if (idPhoto.specificPhoto != null) {
                // 绘制文字
                p.setColor(Color.WHITE);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setTextSize(idPhoto.paddingPx);
                p.setShadowLayer(1.0f, 2.0f, 2.0f, Color.parseColor("#414245"));
                // 绘制宽
                final Paint.FontMetrics metrics = idPhoto.textMetrics;
                p.getFontMetrics(metrics);
                final String widthCm = idPhoto.specificPhoto.formatSizeSimple(4);
                final int widthCmLen = widthCm.length();
                final Rect tr = idPhoto.imageRect;
                p.getTextBounds(widthCm, 0, widthCmLen, tr);
                final RectF trf = idPhoto.viewRect;
                trf.set(tr);
                final RectF textContentBounds = idPhoto.imageBounds;
                final float textDx = textContentBounds.centerX() - tr.centerX();
                // The text's center is placed 10 px plus half its height above the frame bottom,
                // so its lower edge sits 10 px inside the frame, centered horizontally.
                final float textDy = textContentBounds.bottom - 10.0f - trf.height() / 2 - tr.centerY();
                final Matrix textMatrix = idPhoto.touchMatrix;
                textMatrix.reset();
                textMatrix.postTranslate(textDx, textDy);
                textMatrix.mapRect(trf);
                int baseLine = TrimIDPhoto.textBaseline(trf, metrics);
                canvas.save();
                canvas.drawText(widthCm, trf.left, baseLine, p);
                canvas.restore();
                // 绘制高
                final String heightCm = idPhoto.specificPhoto.formatSizeValue(4);
                final int heightCmLen = heightCm.length();
                p.getTextBounds(heightCm, 0, heightCmLen, tr);
                trf.set(tr);
                textMatrix.reset();
                // The text is aligned to the frame's left edge and centered vertically, then
                // rotated -90 degrees about its own center and nudged 12 px left. setMatrix
                // replaces the canvas matrix, and restore undoes that.
                trf.offset(textContentBounds.left - tr.left, textContentBounds.centerY() - tr.centerY());
                textMatrix.postRotate(-90, trf.centerX(), trf.centerY());
                textMatrix.postTranslate(-12.0f, 0);
                baseLine = TrimIDPhoto.textBaseline(trf, metrics);
                canvas.save();
                canvas.setMatrix(textMatrix);
                canvas.drawText(heightCm, trf.left, baseLine, p);
                canvas.restore();
                // Any type with bit 4 set is replaced by 8, and other values pass unchanged.
                // Examples: 6 becomes 8, while 2 stays 2.
                int mSizeType = idPhoto.specificPhoto.requiredSizeType;
                if ((mSizeType & 4) == 4) {
                    mSizeType = 8;
                }
                // 绘制宽
                final String padWidthCm = idPhoto.specificPhoto.formatSizeSimple(mSizeType);
                final int padWidthCmLen = padWidthCm.length();
                p.getTextBounds(padWidthCm, 0, padWidthCmLen, tr);
                trf.set(tr);
                final float padTextDx = textContentBounds.centerX() - tr.centerX();
                // This mirrors the bottom label: the text's upper edge sits 10 px below the frame
                // top.
                final float padTextDy = trf.height() / 2 + (textContentBounds.top + 10.0f) - tr.centerY();
                textMatrix.reset();
                textMatrix.postTranslate(padTextDx, padTextDy);
                textMatrix.mapRect(trf);
                baseLine = TrimIDPhoto.textBaseline(trf, metrics);
                canvas.save();
                canvas.drawText(padWidthCm, trf.left, baseLine, p);
                canvas.restore();
                // 绘制高
                final String padHeightCm = idPhoto.specificPhoto.formatSizeValue(mSizeType);
                final int padHeightCmLen = padHeightCm.length();
                p.getTextBounds(padHeightCm, 0, padHeightCmLen, tr);
                trf.set(tr);
                textMatrix.reset();
                // The text is aligned to the frame's right edge, rotated like the left label, and
                // shifted 20 px right.
                trf.offset(textContentBounds.right - tr.right, textContentBounds.centerY() - tr.centerY());
                textMatrix.postRotate(-90, trf.centerX(), trf.centerY());
                textMatrix.postTranslate(20.0f, 0);
                baseLine = TrimIDPhoto.textBaseline(trf, metrics);
                canvas.save();
                canvas.setMatrix(textMatrix);
                canvas.drawText(padHeightCm, trf.left, baseLine, p);
                canvas.restore();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (idPhoto != null) {
            final float x = event.getX();
            final float y = event.getY();
            final int action = event.getActionMasked();
            // DOWN arms dragging with id 0. Any other action besides MOVE, such as up, cancel or a
            // second pointer, disarms it with -1, so later MOVE events don't drag.
            if (action == MotionEvent.ACTION_DOWN) {
                idPhoto.activePointerId = 0;
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (idPhoto.activePointerId == 0) {
                    // The delta is measured from the previous event's position, because startX and
                    // startY are overwritten at the end of every event.
                    final float dx = x - idPhoto.startX;
                    final float dy = y - idPhoto.startY;
                    final Matrix m = idPhoto.imageMatrix;
                    // 分别平移横向和纵向，越界时撤回该方向的平移
                    m.postTranslate(dx, 0);
                    idPhoto.updateCropPath();
                    if (idPhoto.isCropOutOfBounds()) {
                        m.postTranslate(-dx, 0);
                    }
                    m.postTranslate(0, dy);
                    idPhoto.updateCropPath();
                    if (idPhoto.isCropOutOfBounds()) {
                        m.postTranslate(0, -dy);
                    }
                    // This refreshes the crop path to match the matrix that was finally kept after
                    // any undo.
                    idPhoto.updateCropPath();
                }
            } else {
                idPhoto.activePointerId = -1;
            }
            idPhoto.startX = x;
            idPhoto.startY = y;
            // The scale detector sees every event after the drag has been applied. Returning true
            // consumes the whole gesture, so MOVE events keep arriving after DOWN.
            idPhoto.scaleDetector.onTouchEvent(event);
            postInvalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setBitmap(Bitmap bitmap) {
        if (idPhoto != null) {
            idPhoto.bitmap = bitmap;
        }
        // Layout is requested because the image matrix is computed only in onLayout.
        requestLayout();
    }

    public void setSpecificIDPhoto(SpecificIDPhoto specificIDPhoto) {
        if (idPhoto != null) {
            idPhoto.specificPhoto = specificIDPhoto;
            // Changing the spec also resets the rotation angle to 0.
            idPhoto.rotationAngle = 0;
        }
        requestLayout();
    }

    public void setHeadView(HeadOutlineView headView) {
        // No layout is requested, so the head view receives frame bounds on the next qualifying
        // layout pass.
        this.headView = headView;
    }

}
