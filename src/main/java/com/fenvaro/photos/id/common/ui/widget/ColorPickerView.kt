/*
 * Combines the wheel's hue and saturation with a brightness chosen on this bar. As the wheel's
 * listener, it stores each reported colour as the base and rebuilds the black-to-base gradient; a
 * touch on the bar sets brightness from the finger's x. The color getter keeps the base colour's
 * hue and saturation and replaces its value with the brightness, and both paths report that colour
 * to the listener.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A brightness bar for the colour chosen on the wheel: left is black, right the wheel's colour.
 * The resulting colour goes to the listener whenever the wheel or the bar changes.
 */
class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ColorWheelView.OnColorWheelListener {
    fun interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }
    /**
     * White at brightness 1, so the bar reports white until the wheel first reports a colour.
     */
    private var baseColor = Color.WHITE
    private var brightness = 1f
    private var listener: OnColorChangedListener? = null

    val color: Int
        get() {
            val hsv = FloatArray(3)
            Color.colorToHSV(baseColor, hsv)
            // e.g. pure red with brightness 0.5 becomes a dark red at half value.
            hsv[2] = brightness
            return Color.HSVToColor(hsv)
        }

    fun setOnColorChangedListener(listener: OnColorChangedListener?) {
        this.listener = listener
    }

    override fun onColorWheelChanged(color: Int) {
        baseColor = color
        updateShader()
        invalidate()
        listener?.onColorChanged(this.color)
    }

    private fun updateShader() {
        // maxOf(1, width) keeps the gradient from having zero length before layout, while width is
        // still 0.
        barPaint.shader = LinearGradient(0f, 0f, maxOf(1, width).toFloat(), 0f, Color.BLACK, baseColor, Shader.TileMode.CLAMP)
    }

    /**
     * Rebuilt on resize because the gradient ends at the view's width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = updateShader()

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), barPaint)
        // Places the marker by the inverse of the mapping in onTouchEvent.
        val x = brightness * width
        canvas.drawLine(x, 0f, x, height.toFloat(), markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // e.g. a touch at x 150 on a 300 px bar gives 0.5; touches past either end clamp
                // to 0 or 1, and maxOf avoids dividing by zero.
                brightness = (event.x / maxOf(1, width)).coerceIn(0f, 1f)
                invalidate()
                listener?.onColorChanged(color)
                // Returning true for DOWN keeps the gesture's MOVE and UP events coming to this
                // view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
