/*
 * Draws a head-position guide over a photo area: a head outline drawable sized from the given
 * bounds, semi-transparent guide lines through it, and a white frame around the bounds.
 * setHeadBounds computes the outline rectangle and requests a redraw; onDraw draws nothing until
 * it has run.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.photos.id.common.R;

public class HeadOutlineView extends View {

    public final Drawable headDrawable;
    public final Paint paint;
    public RectF outlineBounds;
    public Rect outlineRect;
    public HeadOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        headDrawable = context.getDrawable(R.drawable.el_id_bg_head_white_line);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(0x99);
    }

    /**
     * The outline spans from 10% below the top to 20% above the bottom, centred, with its width
     * taken from the drawable's aspect ratio. For example, bounds with top 100 and height 500 give
     * top 150 and bottom 500, and a 200x300 drawable then gets half width (int)(350 * 2/3 / 2) =
     * 116.
     */
    public final void setHeadBounds(RectF bounds) {
        if (outlineRect == null) {
            outlineRect = new Rect();
        }
        outlineBounds = new RectF(bounds);
        float height = bounds.height();
        outlineRect.top = (int) (bounds.top + height * 0.1F);
        outlineRect.bottom = (int) (bounds.bottom - height * 0.2F);
        Drawable drawable = headDrawable;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        float rate = intrinsicWidth * 1F / intrinsicHeight;
        int halfWidth = (int) (outlineRect.height() * rate / 2F);
        outlineRect.left = (int) (bounds.centerX() - halfWidth);
        outlineRect.right = (int) (bounds.centerX() + halfWidth);
        drawable.setBounds(outlineRect);
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outlineRect != null) {
            headDrawable.draw(canvas);

            Paint paint = this.paint;
            paint.setStrokeWidth(0.5F);
            // Alpha is reset on every draw because the frame rectangle below sets the colour to
            // opaque white.
            paint.setAlpha(0x99);
            paint.setShadowLayer(1F, 1F, 1F, Color.parseColor("#80414245"));
            canvas.drawLine(outlineBounds.left, outlineRect.top, outlineBounds.right, outlineRect.top, paint);
            canvas.drawLine(outlineRect.left, outlineBounds.top, outlineRect.left, outlineBounds.bottom, paint);
            canvas.drawLine(outlineRect.right, outlineBounds.top, outlineRect.right, outlineBounds.bottom, paint);
            // A fourth line goes 380 px below the outline top when that stays inside the bounds;
            // otherwise it goes at the outline's bottom.
            if (outlineRect.top + 380 < outlineBounds.bottom) {
                canvas.drawLine(outlineBounds.left, outlineRect.top + 380, outlineBounds.right, outlineRect.top + 380, paint);
            } else {
                canvas.drawLine(outlineBounds.left, outlineRect.bottom, outlineBounds.right, outlineRect.bottom, paint);
            }
        }
        if (outlineBounds != null) {
            Paint paint = this.paint;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(-1);
            paint.setStrokeWidth(2);
            canvas.drawRect(outlineBounds, paint);
        }
    }
}
