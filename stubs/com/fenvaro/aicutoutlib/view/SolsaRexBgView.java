// Stand-in for the maker's AI cut-out library background view (com.fenvaro.aicutoutlib.view):
// draws the chosen background bitmap behind the cut-out, stretched over the view.
package com.fenvaro.aicutoutlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SolsaRexBgView extends View {
    private Bitmap background;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SolsaRexBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCutoutBackgroundBitmap(Bitmap background) {
        this.background = background;
        invalidate();
    }

    public Bitmap getCutoutBackgroundBitmap() {
        return background;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
