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

    /** Restores the layer saved in a draft: the neck bitmap, its matrix and the viewport it was set up in. */
    constructor(proto: com.fenvaro.photos.id.common.pb.`IDPhotosPb$AutoClothesChangerPb`) :
        this(if (proto.hasFakeNeck()) util.BitmapUtils.toBitmap(proto.fakeNeck) else null) {
        if (proto.fakeNeckDrawableMatrixCount == 9) {
            matrix.setValues(proto.fakeNeckDrawableMatrixList.toFloatArray())
            val viewPort = proto.viewPort
            bounds.set(viewPort.left, viewPort.top, viewPort.right, viewPort.bottom)
            initialized = true
        }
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

    /** The layer as a draft saves it: the neck bitmap, its matrix and the viewport (read back by the proto constructor). */
    fun toProto(): com.fenvaro.photos.id.common.pb.`IDPhotosPb$AutoClothesChangerPb` {
        val builder = com.fenvaro.photos.id.common.pb.`IDPhotosPb$AutoClothesChangerPb`.newBuilder()
        val values = FloatArray(9)
        matrix.getValues(values)
        builder.addAllFakeNeckDrawableMatrix(values.toList())
        builder.setViewPort(
            com.fenvaro.photos.id.common.pb.`IDPhotosPb$RectFPb`.newBuilder()
                .setLeft(bounds.left).setTop(bounds.top).setRight(bounds.right).setBottom(bounds.bottom)
                .build()
        )
        val neck = fakeNeck
        if (neck != null && !neck.isRecycled) {
            val buffer = java.nio.ByteBuffer.allocate(neck.width * neck.height * 4)
            neck.copyPixelsToBuffer(buffer)
            buffer.rewind()
            builder.setFakeNeck(
                com.fenvaro.photos.id.common.pb.`IDPhotosPb$BitmapPb`.newBuilder()
                    .setPixels(com.google.protobuf.ByteString.copyFrom(buffer))
                    .setWidth(neck.width).setHeight(neck.height)
                    .build()
            )
        }
        return builder.build()
    }
}
