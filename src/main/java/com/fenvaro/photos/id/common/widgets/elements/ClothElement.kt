/*
 * Places a clothing bitmap inside a photo viewport, draws it, saves it to protobuf and rescales it
 * when the viewport changes. TransformElement does the first placement by fitting the bitmap into
 * the viewport and aligning it to the bottom edge. The public constructor then shifts the cloth
 * down and enlarges it. Two matrices exist side by side. The inherited matrix is the one that
 * mappedBounds and the center follow. userMatrix replaces it in draw and toProto only while
 * useUserMatrix is set and userMatrix is not identity.
 */
package com.fenvaro.photos.id.common.widgets.elements

import util.BitmapUtils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.graphics.withSave

import com.fenvaro.photos.id.common.pb.`IDPhotosPb$BitmapPb` as BitmapPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$ClothElementPb` as ClothElementPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$ElementPb` as ElementPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$RectFPb` as RectFPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$RectPb` as RectPb
import com.google.protobuf.ByteString

import java.nio.ByteBuffer

class ClothElement : TransformElement<ClothElementPb> {
    public val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    public val clothBitmap: Bitmap
    public val userMatrix = Matrix()
    /**
     * The collar is stored and written to the proto as given; none of the methods here transform
     * it with either matrix.
     */
    public val collar: Rect
    /**
     * userMatrix takes effect only when this flag is true and userMatrix is not identity; an
     * identity userMatrix always falls back to matrix.
     */
    @JvmField var useUserMatrix: Boolean = false

    public constructor(
        clothBitmap: Bitmap,
        viewport: RectF,
        collar: Rect,
    ) : super(clothBitmap.width.toFloat(), clothBitmap.height.toFloat(), viewport) {
        this.clothBitmap = clothBitmap
        this.collar = collar

        //增加偏移
        val y = this.mappedBounds.height() / 7f
        this.matrix.postTranslate(0f, y)
        this.matrix.mapRect(this.mappedBounds, this.originBounds)
        this.updateCenter()

        //放大
        val maxScale = 1.3f
        // The pivot sits half the shift above the center. With a height of 700 the shift was 100,
        // so pivotY = centerY - 50, and scaling by 1.3 grows the height from 700 to 910 around
        // that point.
        val pivotY = this.mappedBounds.centerY() - (this.mappedBounds.height() / 7f) / 2
        val pivotX = this.mappedBounds.centerX()
        this.matrix.postScale(maxScale, maxScale, pivotX, pivotY)
        this.matrix.mapRect(this.mappedBounds, this.originBounds)
        this.updateCenter()
    }

    internal constructor(cloth: ClothElementPb) : super(cloth.element) {
        this.clothBitmap = BitmapUtils.toBitmap(cloth.clothBitmap)
        // 没有衣领数据时使用默认衣领区域
        this.collar = if (cloth.hasCollar()) {
            val collar = cloth.collar
            Rect(collar.left, collar.top, collar.right, collar.bottom)
        } else Rect(412, 0, 580, 78)
    }

    /**
     * The copy shares the same Bitmap and collar Rect objects with other, while userMatrix copies
     * its values into this element's own Matrix.
     */
    public constructor(other: ClothElement) : super(other) {
        this.clothBitmap = other.clothBitmap
        this.collar = other.collar
        this.useUserMatrix = other.useUserMatrix
        this.userMatrix.set(other.userMatrix)
    }

    public fun draw(canvas: Canvas) = canvas.withSave {
        // withSave restores the canvas afterwards, which undoes this clip, so later drawing is not
        // confined to the viewport.
        clipRect(viewport)
        drawBitmap(
            clothBitmap,
            if (useUserMatrix && !userMatrix.isIdentity) userMatrix else this@ClothElement.matrix,
            paint
        )
    }

    public fun toProto(): ClothElementPb {
        val originBoundsPb = RectFPb.newBuilder()
            .setLeft(originBounds.left)
            .setTop(originBounds.top)
            .setRight(originBounds.right)
            .setBottom(originBounds.bottom)
            .build()
        val viewPortPb = RectFPb.newBuilder()
            .setLeft(viewport.left)
            .setTop(viewport.top)
            .setRight(viewport.right)
            .setBottom(viewport.bottom)
            .build()
        val matrixArray = FloatArray(9)
        // The saved matrix is the one draw would use, so a reloaded element reproduces the user's
        // placement as its base matrix.
        val matrix =
            if (useUserMatrix && !userMatrix.isIdentity) userMatrix else this.matrix
        matrix.getValues(matrixArray)
        val matrixList = matrixArray.asIterable().toList()
        val elementPb = ElementPb.newBuilder()
            .setOriginBounds(originBoundsPb)
            .setViewPort(viewPortPb)
            .addAllMatrix(matrixList)
            .build()

        val clothBitmap = clothBitmap
        // The buffer holds four bytes per pixel, so a 100x50 bitmap yields a 20000-byte buffer.
        val byteBuffer = ByteBuffer.allocate(
            clothBitmap.width * clothBitmap.height * 4
        )
        clothBitmap.copyPixelsToBuffer(byteBuffer)
        // copyPixelsToBuffer leaves the position at the end. Rewinding lets ByteString.copyFrom
        // read the remaining bytes from the start instead of copying nothing.
        byteBuffer.rewind()
        val bitmapPb = BitmapPb.newBuilder()
            .setPixels(ByteString.copyFrom(byteBuffer))
            .setWidth(clothBitmap.width)
            .setHeight(clothBitmap.height)
            .build()

        val clothPb = ClothElementPb.newBuilder()
            .setElement(elementPb)
            .setClothBitmap(bitmapPb)
            .setCollar(
                RectPb.newBuilder()
                    .setLeft(collar.left)
                    .setTop(collar.top)
                    .setRight(collar.right)
                    .setBottom(collar.bottom)
                    .build()
            )
            .build()
        return clothPb
    }
    public fun fitToViewport(viewport: RectF) {
        val matrix = Matrix()
        // This mapping must be built before this.viewport is overwritten below. For example,
        // 0,0,100,200 mapped to 0,0,50,100 gives a scale of 0.5 on both axes.
        matrix.setRectToRect(
            this.viewport,
            viewport,
            Matrix.ScaleToFit.FILL
        )
        // 调整用户缩放比例
        userMatrix.postConcat(matrix)
        // 调整显示大小
        val m = Matrix()
        m.setRectToRect(
            this.viewport,
            viewport,
            Matrix.ScaleToFit.FILL
        )
        // 调整大小
        this.matrix.postConcat(m)
        // 调整视图大小
        this.viewport.set(viewport)
        // 调整映射图片边界
        this.matrix.mapRect(mappedBounds, originBounds)
        // 调整中心点位置
        this.updateCenter()
    }
}
