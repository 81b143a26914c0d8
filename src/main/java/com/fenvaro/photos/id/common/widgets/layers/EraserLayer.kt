/*
 * Records eraser strokes over a portrait and replays them onto a canvas to cut parts of it away or
 * bring them back. Each EraserStroke carries a path, a width and a type. draw walks the list in
 * order, so a later restore stroke can repaint the portrait over an area an earlier erase cleared.
 * Paths are kept in viewport coordinates, and widths are multiplied by displayScale at draw and
 * save time. fitToViewport moves the paths and adjusts displayScale together, so both match after
 * a resize. toProto and the proto constructor convert the layer to and from EraserLayerPb.
 */
package com.fenvaro.photos.id.common.widgets.layers

import protos.EraserType

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.fenvaro.photos.id.common.pb.`IDPhotosPb$EraserLayerPb` as EraserLayerPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$EraserPb` as EraserPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$RectFPb` as RectFPb

import eraser.EraserStroke

import kotlin.math.max

class EraserLayer {
    /**
     * 边界大小
     */
    public val bounds = RectF()
    /**
     * bounds keeps the size given at construction, while fitToViewport replaces viewport, so
     * viewport always matches the current path coordinates.
     */
    public val viewport = RectF()

    /**
     * 删除方式
     */
    private val erasePaint: Paint
    private val maskPaint: Paint

    /**
     * 画笔
     */
    @JvmField val strokePaint: Paint

    /**
     * 删除列表
     */
    @JvmField val strokes = mutableListOf<EraserStroke>()

    /**
     * 删除模式
     */
    @JvmField var mode = EraserType.ERASE

    /**
     * 画笔大小
     */
    @JvmField var strokeWidth = 36F

    /**
     * 放大倍数
     */
    @JvmField var scale = 1F

    /**
     * This multiplier applies to every stroke width when drawing and saving. It starts at 1, and
     * fitToViewport multiplies it by each resize factor.
     */
    public var displayScale = 1f

    @JvmField var drawing = false
    @JvmField var lastX = 0F
    @JvmField var lastY = 0F
    @JvmField var currentStroke: EraserStroke? = null

    @JvmField var pending = false
    @JvmField var erasing = false

    constructor(viewport: RectF) {
        // CLEAR ignores the paint color and zeroes every pixel under the stroke in the canvas's
        // current layer.
        erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // 只保留两图层交集部分的上层图像
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            setShadowLayer(
                /* radius = */ 1f,
                /* dx = */
                0f, /* dy = */
                0f, /* shadowColor = */
                Color.parseColor("#CCFFFFFF")
            )
        }

        this.bounds.set(viewport)
        this.viewport.set(viewport)
    }

    internal constructor(proto: EraserLayerPb) {
        erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // 只保留两图层交集部分的上层图像
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            setShadowLayer(
                /* radius = */ 1f,
                /* dx = */
                0f, /* dy = */
                0f, /* shadowColor = */
                Color.parseColor("#CCFFFFFF")
            )
        }

        val viewPortPb = proto.viewPort
        // bounds and viewport both come from the saved viewPort, and displayScale starts again at
        // 1.
        this.bounds.set(viewPortPb.left, viewPortPb.top, viewPortPb.right, viewPortPb.bottom)
        this.viewport.set(this.bounds)
        proto.erasersList.forEach {
            this.strokes.add(EraserStroke(it))
        }
    }

    /**
     * Delegating to the primary constructor builds fresh paints and sets bounds. viewport is then
     * overwritten because the other layer may have been resized since it was created.
     */
    public constructor(other: EraserLayer) : this(
        viewport = other.bounds
    ) {
        this.viewport.set(other.viewport)
        this.displayScale = other.displayScale
        // Each stroke is rebuilt through EraserStroke's constructor, so this list holds new stroke
        // objects rather than the other layer's.
        other.strokes.forEach {
            this.strokes.add(EraserStroke(it))
        }
    }

    public fun draw(canvas: Canvas, portrait: Bitmap, matrix: Matrix) = with(canvas) {
        for (stroke in strokes) {
            when (stroke.type) {
                EraserType.ERASE -> {
                    erasePaint.strokeWidth = stroke.width * displayScale
                    drawPath(stroke.path, erasePaint)
                }

                EraserType.RESTORE -> {
                    // An offscreen layer isolates the mask. The stroke marks where to restore, and
                    // only its coverage matters, not its red color. SRC_IN then keeps portrait
                    // pixels only where the stroke was painted, and restoreToCount composites that
                    // result back over the canvas.
                    saveLayer(viewport, null).also {
                        strokePaint.color = Color.RED
                        strokePaint.style = Paint.Style.STROKE
                        strokePaint.strokeWidth = stroke.width * displayScale
                        drawPath(stroke.path, strokePaint)
                        // matrix must place the portrait exactly as it is drawn underneath;
                        // otherwise the restored pixels land offset from the erased ones.
                        drawBitmap(portrait, matrix, maskPaint)
                        restoreToCount(it)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The viewPort field is written from viewport, matching the path coordinates. Widths are
     * stored with displayScale applied.
     */
    public fun toProto(): EraserLayerPb {
        val rectF = RectFPb.newBuilder()
            .setLeft(this.viewport.left)
            .setTop(this.viewport.top)
            .setRight(this.viewport.right)
            .setBottom(this.viewport.bottom)
            .build()
        val strokeList = this.strokes.map {
            EraserPb.newBuilder()
                .setStrokeWidth(it.width * displayScale)
                .setType(it.type)
                .setPath(it.path.toString())
                .build()
        }
        val eraseLayerPb = EraserLayerPb.newBuilder()
            .setViewPort(rectF)
            .addAllErasers(strokeList)
            .build()

        return eraseLayerPb
    }

    fun fitToViewport(viewport: RectF) {
        val matrix = Matrix()
        // The mapping is built from the old viewport before that viewport is replaced at the end.
        // For example, 0,0,400,800 mapped to 0,0,200,400 gives 0.5 on both axes.
        matrix.setRectToRect(
            this.viewport,
            viewport,
            Matrix.ScaleToFit.FILL
        )
        val m = FloatArray(9)
        matrix.getValues(m)
        // When FILL stretches the axes unevenly, the larger factor is used. In the example
        // displayScale goes from 1 to 0.5, so a stroke of width 36 is drawn at 18.
        displayScale *= max(m[Matrix.MSCALE_X], m[Matrix.MSCALE_Y])

        // Paths are transformed in place, so coordinates and displayScale stay in step only if
        // every resize goes through this method.
        strokes.forEach { s ->
            s.path.transform(matrix)
        }
        // 调整视图大小
        this.viewport.set(viewport)
    }

}
