package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Camera overlay: draws the head outline around each face the detector reports (frame pixels are
 * scaled to the view), and, while selected, the guide lines.
 */
class CameraFaceView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val contourPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }
    private val linePaint = Paint().apply { strokeWidth = 2f }
    val faces = ArrayList<RectF>()

    fun setFaceContourResources(colorRes: Int) {
        contourPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setFaceLineResources(colorRes: Int) {
        linePaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    /** The faces found in a frame of the given size; may be called from the analysis thread. */
    fun setFaces(boxes: List<RectF>, frameWidth: Int, frameHeight: Int) {
        post {
            val sx = if (frameWidth > 0) width / frameWidth.toFloat() else 0f
            val sy = if (frameHeight > 0) height / frameHeight.toFloat() else 0f
            faces.clear()
            boxes.mapTo(faces) { RectF(it.left * sx, it.top * sy, it.right * sx, it.bottom * sy) }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (face in faces) {
            canvas.drawOval(face, contourPaint)
        }
        if (isSelected) {
            for (i in 1..2) {
                canvas.drawLine(width * i / 3f, 0f, width * i / 3f, height.toFloat(), linePaint)
                canvas.drawLine(0f, height * i / 3f, width.toFloat(), height * i / 3f, linePaint)
            }
        }
    }
}
