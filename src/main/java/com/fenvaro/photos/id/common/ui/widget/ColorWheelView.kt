/*
 * Lets the user pick hue and saturation on a circle: the angle sets hue and the distance from the
 * centre sets saturation. The hsv array is the one state shared by drawing, touch and
 * setInitColor; each change redraws and reports HSVToColor(hsv) to the listener, such as
 * ColorPickerView, which takes it as its base colour. The wheel's shader depends on the view size
 * and is built in onSizeChanged.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/** A hue (angle) and saturation (distance from the centre) wheel at full brightness. */
class ColorWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun interface OnColorWheelListener {
        fun onColorWheelChanged(color: Int)
    }

    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.BLACK
    }
    /**
     * Hue 0, saturation 0, value 1: white at the centre.
     */
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var listener: OnColorWheelListener? = null

    val color: Int get() = Color.HSVToColor(hsv)

    fun setOnColorWheelListener(listener: OnColorWheelListener?) {
        this.listener = listener
    }

    /** Shows [color]'s hue and saturation and reports the colour to the listener. */
    fun setInitColor(color: Int) {
        // colorToHSV also copies the colour's value, so a dark colour keeps its value here until a
        // touch resets it to 1.
        Color.colorToHSV(color, hsv)
        invalidate()
        listener?.onColorWheelChanged(Color.HSVToColor(hsv))
    }

    /**
     * Half the smaller side, so the wheel fits a non-square view.
     */
    private val radius get() = min(width, height) / 2f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val cx = w / 2f
        val cy = h / 2f
        // Stops at 360, 300, and on down to 0 degrees run the hues backwards around the sweep, so
        // hue grows counter-clockwise on screen as the negated angles below expect; first and last
        // stops are both red, closing the circle.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(360f - it * 60f, 1f, 1f)) }
        val sweep = SweepGradient(cx, cy, hues, null)
        // Opaque white at the centre fading to transparent white at the rim makes saturation rise
        // with distance; maxOf keeps the radius above 0, which RadialGradient requires.
        val radial = RadialGradient(cx, cy, maxOf(1f, min(w, h) / 2f), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP)
        wheelPaint.shader = android.graphics.ComposeShader(sweep, radial, android.graphics.PorterDuff.Mode.SRC_OVER)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, wheelPaint)
        // Negated because screen y points down; e.g. hue 90 gives -90 degrees, putting the marker
        // straight above the centre.
        val angle = Math.toRadians(-hsv[0].toDouble())
        val r = hsv[1] * radius
        canvas.drawCircle(cx + (r * cos(angle)).toFloat(), cy + (r * sin(angle)).toFloat(), 12f, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val dx = event.x - width / 2f
                val dy = event.y - height / 2f
                // atan2 gives -180..180; negating, adding 360 and taking the remainder maps it to
                // 0..360, e.g. a touch straight above the centre (dx 0, dy -50) gives atan2 -90
                // degrees, so hue 90.
                val hue = ((-Math.toDegrees(atan2(dy, dx).toDouble()) + 360.0) % 360.0).toFloat()
                hsv[0] = hue
                // Touches outside the circle clamp to full saturation, so dragging past the rim
                // picks the rim colour.
                hsv[1] = (hypot(dx, dy) / radius).coerceIn(0f, 1f)
                hsv[2] = 1f
                invalidate()
                listener?.onColorWheelChanged(Color.HSVToColor(hsv))
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
