package photo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import com.fenvaro.photos.id.common.widgets.elements.ClothElement

/**
 * Auto-clothes layer: keeps its own copy of the portrait matrix (set up once from the photo) and
 * draws the generated neck under the applied cloth. The matrix follows the photo's draw bounds.
 */
class AutoClothesChanger(val fakeNeck: Bitmap?) {
    val matrix = Matrix()
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    var initialized = false
        private set
    var cloth: ClothElement? = null
        private set

    constructor(other: AutoClothesChanger) : this(other.fakeNeck) {
        matrix.set(other.matrix)
        bounds.set(other.bounds)
        initialized = other.initialized
        cloth = other.cloth
    }

    fun setup(photoMatrix: Matrix, drawBounds: RectF) {
        matrix.set(photoMatrix)
        bounds.set(drawBounds)
        initialized = true
    }

    fun applyCloth(clothElement: ClothElement) {
        cloth = clothElement
    }

    fun updateBounds(drawBounds: RectF) {
        if (initialized && !bounds.isEmpty) {
            val m = Matrix()
            m.setRectToRect(bounds, drawBounds, Matrix.ScaleToFit.FILL)
            matrix.postConcat(m)
        }
        bounds.set(drawBounds)
    }

    fun draw(canvas: Canvas) {
        val neck = fakeNeck ?: return
        if (!neck.isRecycled) canvas.drawBitmap(neck, matrix, paint)
    }
}
