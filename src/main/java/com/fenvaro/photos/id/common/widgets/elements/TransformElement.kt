/*
 * Holds the placement state shared by image elements: the source bounds, the viewport the element
 * lives in, and the Matrix that maps one into the other. Each constructor and copyFrom first sets
 * originBounds and matrix, then refreshes mappedBounds and calls updateCenter, so the derived
 * values follow the matrix. Code that changes matrix must repeat those two steps to keep
 * mappedBounds, mappedPoints and the center consistent.
 */
package com.fenvaro.photos.id.common.widgets.elements

import android.graphics.Matrix
import android.graphics.RectF

import com.fenvaro.photos.id.common.pb.`IDPhotosPb$ElementPb` as ElementPb

abstract class TransformElement<V : Any> : Cloneable {

    @JvmField var mirrored = false
    // 旋转、缩放中心
    @JvmField var centerX = 0F
    @JvmField var centerY = 0F

    // 偏移（缩放、旋转、平移）
    @JvmField val matrix = Matrix()

    // 视图大小
    public val viewport = RectF()
    // 映射图像边界
    @JvmField val mappedBounds = RectF()
    // 原始图像边界
    @JvmField val originBounds = RectF()
    // 元素顶点
    public val originPoints = FloatArray(8)
    // 映射顶点（用于计算中心点）
    @JvmField val mappedPoints = FloatArray(8)

    @JvmField val anchorPoint = floatArrayOf(0F, 0F)
    @JvmField val offsetPoint = floatArrayOf(0F, 0F)

    constructor(bitmapWidth: Float, bitmapHeight: Float, viewport: RectF) {
        this.viewport.set(viewport)
        //初始化的图片大小和位置
        this.originBounds.set(0f, 0f, bitmapWidth, bitmapHeight)
        // CENTER keeps the aspect ratio. A 1000x500 bitmap in a 0,0,600,800 viewport scales by 0.6
        // to 600x300, centered between top 250 and bottom 550.
        this.matrix.setRectToRect(
            this.originBounds, viewport, Matrix.ScaleToFit.CENTER
        )
        this.matrix.mapRect(this.mappedBounds, this.originBounds)

        //将图片移动到底部
        this.matrix.postTranslate(0f, viewport.bottom - this.mappedBounds.bottom)
        this.matrix.mapRect(this.mappedBounds, this.originBounds)
        this.updateCenter()
    }

    internal constructor(elementPb: ElementPb) {
        val originBoundsPb = elementPb.originBounds
        this.originBounds.set(
            originBoundsPb.left, originBoundsPb.top, originBoundsPb.right, originBoundsPb.bottom
        )
        val viewPortPb = elementPb.viewPort
        this.viewport.set(viewPortPb.left, viewPortPb.top, viewPortPb.right, viewPortPb.bottom)

        // 读取矩阵
        if (elementPb.matrixCount == 9) {
            val m = FloatArray(9)
            for (i in 0 until elementPb.matrixList.size) {
                m[i] = elementPb.matrixList[i].toFloat()
            }
            this.matrix.setValues(m)
        }

        this.matrix.mapRect(this.mappedBounds, this.originBounds)
        this.updateCenter()
    }

    public constructor(other: ClothElement) {
        copyFrom(other)
    }

    /**
     * Only the bounds, the viewport and the matrix are copied; mirrored, anchorPoint and
     * offsetPoint keep this element's own values.
     */
    public fun copyFrom(other: TransformElement<*>) {
        this.originBounds.set(other.originBounds)
        this.viewport.set(other.viewport)

        matrix.set(other.matrix)
        matrix.mapRect(mappedBounds, originBounds)
        updateCenter()
    }

    public fun updateCenter() {
        originPoints[0] = originBounds.left
        originPoints[1] = originBounds.top

        originPoints[2] = originBounds.right
        originPoints[3] = originBounds.top

        originPoints[4] = originBounds.right
        originPoints[5] = originBounds.bottom

        originPoints[6] = originBounds.left
        originPoints[7] = originBounds.bottom

        matrix.mapPoints(mappedPoints, originPoints)

        // Averaging the mapped top-left and bottom-right corners gives the midpoint of the
        // diagonal. That midpoint stays the center of the transformed box under scaling and
        // rotation.
        this.centerX = (mappedPoints[0] + mappedPoints[4]) / 2
        this.centerY = (mappedPoints[1] + mappedPoints[5]) / 2
    }

    /**
     * Object.clone copies fields by reference, so the clone shares the same Matrix, RectF and
     * array instances with this element.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
