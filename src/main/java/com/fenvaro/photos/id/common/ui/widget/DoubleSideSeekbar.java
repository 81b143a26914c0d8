/*
 * Maps a touch's x to an integer in -max..max, and the value back to x when drawing, over a track
 * inset by half the view's height at each end. A DOWN tells each listener to start tracking, each
 * change of value goes to all listeners, and UP or CANCEL tells each the drag is idle. setValue
 * and setMax change the value quietly, clamping it, without calling listeners.
 */
package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.seekbar.SeekbarListener;

/**
 * A seek bar whose value runs from -max at the left end to max at the right end, 0 in the
 * middle. The bar between the middle and the thumb is drawn highlighted.
 */
public class DoubleSideSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<SeekbarListener> listeners = new ArrayList<>();
    /**
     * Must stay above 0: xOf divides by 2 * max, so max 0 would put every position at NaN.
     */
    private int max = 100;
    private int value;

    public DoubleSideSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        // Re-clamps the current value, e.g. 80 becomes 50 after setMax(50).
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    /** Sets the value without telling the listeners, clamped to -max..max. */
    public void setValue(int value) {
        this.value = Math.max(-max, Math.min(max, value));
        invalidate();
    }

    public void addListener(SeekbarListener listener) {
        listeners.add(listener);
    }

    /**
     * Drops every listener added before; addListener keeps them.
     */
    public void setOnValueChangeListener(SeekbarListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    private float trackStart() {
        // Half the height in from each side leaves room for the thumb, whose radius is a third of
        // the height.
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    private float xOf(int v) {
        // Linear: -max gives trackStart, 0 the middle, max trackEnd; e.g. max 100 on a 200 px
        // track starting at 20, value 50 gives 20 + 200 * 150 / 200 = 170.
        return trackStart() + (trackEnd() - trackStart()) * (v + max) / (2f * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = trackEnd() - trackStart();
        // A disabled bar, or one too narrow for a track, returns false so the gesture passes on.
        if (!isEnabled() || width <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            for (SeekbarListener l : listeners) l.onStartTracking();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Inverse of xOf: with max 100 and a 200 px track from 20, x 170 gives round(150 / 200
            // * 200) - 100 = 50; touches past either end are clamped next.
            int v = Math.round((event.getX() - trackStart()) / width * 2f * max) - max;
            v = Math.max(-max, Math.min(max, v));
            // Listeners hear only real changes, so an UP at the same spot sends nothing.
            if (v != value) {
                value = v;
                invalidate();
                for (SeekbarListener l : listeners) l.onValueChanged(v);
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Sent even when the gesture ended without changing the value.
            for (SeekbarListener l : listeners) l.onCallbackIdle();
        }
        // Returning true for DOWN keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 8f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackStart(), cy, trackEnd(), cy, paint);
        paint.setColor(Color.rgb(0x42, 0x8e, 0xda));
        // The highlight runs from the middle to the thumb, leftwards for negative values.
        canvas.drawLine(xOf(0), cy, xOf(value), cy, paint);
        canvas.drawCircle(xOf(value), cy, getHeight() / 3f, paint);
    }
}
