package app.imageview;

import android.graphics.PointF;

/**
 * State of a running scale/center animation of the zoom view, as AnimationBuilder fills it: scale
 * and source center from start to end, the view point that follows the focus, timing and easing.
 */
public final class TouchListener {
    public float scaleStart;
    public float scaleEnd;
    public PointF sCenterStart;
    public PointF sCenterEnd;
    public PointF sCenterEndRequested;
    public PointF vFocusStart;
    public PointF vFocusEnd;
    public long duration = 500L;
    public boolean interruptible = true;
    public int easing = 2;
    public int origin = 1;
    public long time = System.currentTimeMillis();
    public AnimationCallback listener;
}
