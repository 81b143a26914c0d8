/*
 * Holds one ID photo's bitmap, crop, background colours and edit layers, fits them into a host
 * view and paints them onto a canvas. layoutPhoto sets viewBounds, insets drawBounds by the scaled
 * padding and rebuilds photoMatrix from stored viewport values. drawBackground then fills the
 * border and the photo area, and draw paints the portrait, cloth and eraser brush on top. Whether
 * a transform layer exists and useTransform is set decides which matrix and which eraser layer are
 * used. writeToParcel and the Parcel constructor move part of this state, and both must keep the
 * same field order.
 */
package com.fenvaro.photos.id.common.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.widgets.elements.ClothElement
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer
import kotlin.math.roundToInt
import java.lang.ref.WeakReference
import photo.AutoClothesChanger
import control.ControlHost
import photo.IDPhotoCreator
import photo.PhotoDrawAction
import photo.PhotoDrawTask
import utils.ParcelUtils

class IDPhoto : Parcelable {
    /**
     * The background takes its solid colour from the specific photo; bitmap stays null until
     * setBitmap runs, so draw paints no portrait before then.
     */
    constructor(specificPhoto: SpecificIDPhoto) {
        this.specificPhoto = specificPhoto
        backgroundColor = BackgroundColor(false, 0).also { it.origin = specificPhoto.backgroundColorValue }
    }

    /**
     * Reads specificPhoto, backgroundColor, padding, the bitmap flag, bitmap, crop rect and
     * rotation, in exactly the order writeToParcel writes them. Viewport, matrices and layers are
     * not restored, so hasViewport ends up false.
     */
    constructor(parcel: Parcel) {
        val cl = IDPhoto::class.java.classLoader
        specificPhoto = ParcelUtils.readParcelable(parcel, cl, SpecificIDPhoto::class.java) as SpecificIDPhoto?
        backgroundColor = ParcelUtils.readParcelable(parcel, cl, BackgroundColor::class.java) as BackgroundColor?
        padding = parcel.readInt()
        // The flag is a boolean on Q and later and an int 1 or 0 below it, mirroring the same SDK
        // check in writeToParcel.
        val hasBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.readBoolean()
        } else {
            parcel.readInt() == 1
        }
        if (hasBitmap) {
            // viewRef is still null here, so setBitmap requests no layout.
            setBitmap(
                bitmap = ParcelUtils.readParcelable(parcel, cl, Bitmap::class.java) as Bitmap?,
                cropRect = ParcelUtils.readParcelable(parcel, cl, Rect::class.java) as Rect?,
                rotation = parcel.readInt()
            )
        }
    }

    /**
     * specificPhoto, backgroundColor and bitmap are shared with the origin. The rects and matrix
     * are copied by value, the layers are rebuilt through their copy constructors, and viewRef
     * stays null.
     */
    constructor(origin: IDPhoto) {
        specificPhoto = origin.specificPhoto
        backgroundColor = origin.backgroundColor
        padding = origin.padding
        fillColor = origin.fillColor

        photoBounds.set(origin.photoBounds)
        photoBoundsF.set(origin.photoBoundsF)
        cropBounds.set(origin.cropBounds)
        cropBoundsF.set(origin.cropBoundsF)
        mappedBounds.set(origin.mappedBounds)

        hasViewport = origin.hasViewport
        // The origin's drawBounds and photo matrix become this copy's viewport and viewportValues.
        // layoutPhoto uses them only when the copied hasViewport is true.
        viewport.set(origin.drawBounds)
        origin.photoMatrix.getValues(viewportValues)
        // Padding is in viewport units, so the origin's border becomes one in units of its draw
        // bounds: laid out again, it keeps its share of the photo's width at any size.
        if (!origin.viewBounds.isEmpty) {
            // Example: view width 1000 and draw width 900 give a 50 px border, and 50 × 900 / 1000
            // = 45.
            padding = ((origin.viewBounds.width() - origin.drawBounds.width()) / 2 *
                origin.drawBounds.width() / origin.viewBounds.width()).roundToInt()
        }

        bitmap = origin.bitmap
        photoMatrix.set(origin.photoMatrix)
        useTransform = origin.useTransform
        clothElement = origin.clothElement?.let { ClothElement(it) }
        transformLayer = origin.transformLayer?.let { AutoClothesChanger(it) }
        eraserLayer = origin.eraserLayer?.let { EraserLayer(it) }
        secondEraserLayer = origin.secondEraserLayer?.let { EraserLayer(it) }
        ready = origin.ready
    }

    /**
     * Weak so the host view can be collected; invalidateView and setBitmap cast it to IDPhotoView.
     */
    @JvmField var viewRef: WeakReference<ControlHost>? = null
    var rotation = 0
    @JvmField val viewBounds = RectF()
    @JvmField val drawBounds = RectF()
    /**
     * Paints the strip of viewBounds outside drawBounds.
     */
    @JvmField var fillColor = Color.WHITE

    val photoBoundsF = RectF()
    val photoBounds = Rect()
    /**
     * Changed only when setBitmap receives a crop rect; otherwise it keeps its previous value.
     */
    val cropBounds = Rect()
    val cropBoundsF = RectF()
    val mappedBounds = RectF()
    val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).also { it.strokeJoin = Paint.Join.ROUND }
    /**
     * SRC_IN keeps bitmap pixels only where the layer was already painted.
     */
    val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    val photoMatrix = Matrix()
    val fitMatrix = Matrix()

    @JvmField val viewport = RectF()
    val viewportValues = FloatArray(9)
    /**
     * While false, draw shows a fitted preview instead of running PhotoDrawAction.
     */
    @JvmField var ready = true
    @JvmField var specificPhoto: SpecificIDPhoto?
    @JvmField var backgroundColor: BackgroundColor?
    @JvmField var padding = 0

    var hasViewport = false

    @JvmField var bitmap: Bitmap? = null

    @JvmField var useTransform = false
    @JvmField var clothElement: ClothElement? = null
    @JvmField var transformLayer: AutoClothesChanger? = null
    @JvmField var eraserLayer: EraserLayer? = null
    @JvmField var secondEraserLayer: EraserLayer? = null

    /**
     * backgroundColor must be set, or the !! throws. The gradient runs vertically from drawBounds
     * top to bottom, and CLAMP repeats the end colours past it.
     */
    fun drawBackground(canvas: Canvas) {
        paint.shader = null
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = fillColor
        canvas.drawRect(viewBounds, paint)
        if (backgroundColor!!.useGradient) {
            paint.shader = LinearGradient(
                0f, drawBounds.top, 0f, drawBounds.bottom,
                backgroundColor!!.gradientColor0,
                backgroundColor!!.gradientColor1,
                Shader.TileMode.CLAMP
            )
        } else {
            paint.color = backgroundColor!!.origin
            paint.shader = null
        }
        canvas.drawRect(drawBounds, paint)
    }

    /**
     * When fixed is true, draw uses photoMatrix directly and skips the transform layer and the
     * cloth element.
     */
    fun draw(canvas: Canvas, fixed: Boolean) {
        val bitmap = bitmap
        if (bitmap != null && !bitmap.isRecycled) {
            if (ready) {
                val photoMatrix = if (fixed) {
                    this.photoMatrix
                } else {
                    getCurrentMatrix()
                }
                // The transform pass needs useTransform, an applied cloth and non-fixed drawing.
                // Its photo pass and own drawing come first, and PhotoDrawAction always paints
                // afterwards.
                val tLayer = transformLayer.let {
                    if (useTransform && clothElement != null && !fixed) {
                        it
                    } else {
                        null
                    }
                }
                if (tLayer != null) {
                    drawInLayer(canvas, drawBounds, PhotoDrawTask(this, canvas, tLayer))
                    tLayer.draw(canvas)
                }
                drawInLayer(canvas, drawBounds, PhotoDrawAction(this, fixed, canvas))
            } else {
                // Fit the photo into the area below the top tenth of the draw bounds, filling its width if needed
                val matrix = getCurrentMatrix()
                matrix.reset()
                val topOffset = drawBounds.height() * 0.1f
                val target = RectF(drawBounds.left, drawBounds.top + topOffset, drawBounds.right, drawBounds.bottom)
                val dx = target.centerX() - photoBounds.centerX()
                val dy = target.top - photoBounds.top
                matrix.postTranslate(dx, dy)
                // Example: a 900 px high target and a 600×800 photo give scale 1.125 and width
                // 675. If the target is 800 wide, the photo is refitted at 800/600 ≈ 1.33 and its
                // overflow is clipped to the layer bounds.
                val heightScale = target.height() / photoBounds.height()
                // The pivot is the target's top centre, where the translation put the photo's top
                // centre, so that point stays fixed.
                matrix.postScale(heightScale, heightScale, target.centerX(), target.top)
                val mapped = RectF(photoBounds)
                matrix.mapRect(mapped)
                if (mapped.width() < target.width()) {
                    val widthScale = target.width() / photoBounds.width()
                    matrix.reset()
                    matrix.postTranslate(dx, dy)
                    matrix.postScale(widthScale, widthScale, target.centerX(), target.top)
                }
                val saveCount = canvas.saveLayer(drawBounds, null, 31)
                // This rectangle is the mask that SRC_IN draws the bitmap into.
                canvas.drawRect(drawBounds, paint)
                paint.xfermode = xfermode
                canvas.drawBitmap(this.bitmap!!, matrix, paint)
                paint.xfermode = null
                canvas.restoreToCount(saveCount)
            }
            // Recomputed on every draw that has a live bitmap, so mappedBounds follows whichever
            // matrix is current.
            getCurrentMatrix().mapRect(mappedBounds, cropBoundsF)
        }
        if (clothElement != null && !fixed) {
            clothElement?.draw(canvas)
        }
        val oeraserLayer = getActiveEraserLayer()
        if (oeraserLayer != null) {
            // The brush circle appears only while the layer is pending and drawing or erasing; its
            // diameter is strokeWidth × scale.
            if (oeraserLayer.pending
                && (oeraserLayer.drawing || oeraserLayer.erasing)
            ) {
                val oPaint = oeraserLayer.strokePaint
                oPaint.color = 0x80ff0000.toInt()
                oPaint.style = Paint.Style.FILL
                oPaint.strokeWidth = oeraserLayer.strokeWidth / 4
                oPaint.strokeMiter = 4f
                // When erasing, the circle centres on the layer's viewport; otherwise it sits at
                // lastX, lastY.
                if (oeraserLayer.erasing) {
                    val erasePaintRect = oeraserLayer.viewport
                    canvas.drawCircle(
                        erasePaintRect.centerX(), erasePaintRect.centerY(),
                        oeraserLayer.strokeWidth * oeraserLayer.scale / 2, oPaint
                    )
                } else {
                    canvas.drawCircle(
                        oeraserLayer.lastX, oeraserLayer.lastY,
                        oeraserLayer.strokeWidth * oeraserLayer.scale / 2, oPaint
                    )
                }
            }
        }
    }

    /**
     * Uses the same condition as getCurrentMatrix, so the eraser layer and the matrix always
     * switch together.
     */
    fun getActiveEraserLayer(): EraserLayer? {
        return if (useTransform && transformLayer != null) {
            secondEraserLayer
        } else {
            eraserLayer
        }
    }

    fun getCurrentMatrix(): Matrix {
        return if (useTransform && transformLayer != null) {
            transformLayer!!.matrix
        } else {
            photoMatrix
        }
    }

    /**
     * Skips invalidation unless the view still shows this instance. postInvalidate lets callers
     * outside the UI thread use it.
     */
    fun invalidateView() {
        viewRef
            ?.get()
            ?.let {
                val view = it as IDPhotoView
                if (this === view.idPhoto) view.postInvalidate()
            }
    }

    /**
     * Example: a viewport 300 wide in a view 600 wide gives scale 2, so padding 10 becomes a 20 px
     * inset. With an empty viewport the fit is identity and padding counts as pixels.
     */
    fun layoutPhoto(bounds: RectF) {
        val l = bounds.left
        val t = bounds.top
        val r = bounds.right
        val b = bounds.bottom
        viewBounds.set(l, t, r, b)
        drawBounds.set(viewBounds)
        fitMatrix.reset()
        fitMatrix.setRectToRect(viewport, viewBounds, Matrix.ScaleToFit.FILL)
        val scale = fitMatrix.mapRadius(1f)
        val dp = padding * scale
        drawBounds.inset(dp, dp)
        if (hasViewport) {
            // photoMatrix is rebuilt from the stored values each time, so repeated layouts do not
            // compound. Without a viewport, photoMatrix is left untouched.
            photoMatrix.reset()
            photoMatrix.setValues(viewportValues)
            fitMatrix.reset()
            fitMatrix.setRectToRect(
                viewport,
                drawBounds,
                Matrix.ScaleToFit.FILL
            )
            photoMatrix.postConcat(fitMatrix)
        }
        transformLayer?.updateBounds(drawBounds)
        clothElement?.fitToViewport(drawBounds)
        // Only the active eraser layer is refitted to the new bounds.
        getActiveEraserLayer()?.fitToViewport(drawBounds)
    }

    /**
     * The transform layer is set up once from the current photoMatrix and drawBounds, so layout
     * should already have run. Passing null removes the cloth and leaves the transform layer as it
     * is.
     */
    fun applyClothElement(clothElement: ClothElement?) {
        this.clothElement = clothElement
        clothElement?.useUserMatrix = useTransform
        if (clothElement != null) {
            transformLayer?.let {
                if (!it.initialized) {
                    it.setup(photoMatrix, drawBounds)
                }
            }
            transformLayer?.applyCloth(clothElement)
        }
        invalidateView()
    }

    fun setBitmap(
        bitmap: Bitmap?,
        cropRect: Rect? = null,
        rotation: Int,
        viewport: RectF? = null,
        transformMatrix: MatrixValues? = null
    ) {
        this.bitmap = bitmap
        // The bitmap must not be null despite the nullable parameter.
        val width = bitmap!!.width
        val height = bitmap.height
        photoBounds.set(0, 0, width, height)
        photoBoundsF.set(photoBounds)
        cropRect?.let {
            cropBounds.set(it)
            cropBoundsF.set(it)
        }
        this.rotation = rotation
        hasViewport = viewport != null
        // viewport and transformMatrix must both be given or both be null. The check runs after
        // bitmap and bounds are already assigned.
        if (viewport != null && transformMatrix == null || viewport == null && transformMatrix != null) {
            throw IllegalArgumentException(
                "viewport and transformMatrix must be null or not null at the same time."
            )
        }
        if (viewport != null && transformMatrix != null) {
            hasViewport = true
            this.viewport.set(viewport)
            var valueIndex = 0
            // More than nine values would overflow viewportValues; fewer leave the remaining
            // entries unchanged.
            for (value in transformMatrix.value) {
                viewportValues[valueIndex++] = value
            }
        }
        viewRef?.get()?.let {
            val view: View = it as IDPhotoView
            // A layout is requested only for a view that is already laid out and attached.
            if (view.isLaidOut && view.isAttachedToWindow) {
                view.requestLayout()
            }
        }
    }

    /** Eraser strokes clear pixels, so the portrait is drawn in its own layer over the background. */
    private fun drawInLayer(canvas: Canvas, bounds: RectF, block: Runnable) {
        val count = canvas.saveLayer(bounds, null)
        block.run()
        canvas.restoreToCount(count)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only specificPhoto, backgroundColor, padding and, when a bitmap exists, bitmap,
     * cropBounds and rotation. fillColor, viewport, matrices and layers are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(specificPhoto, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeInt(padding)

        val hasBitmap = bitmap != null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(hasBitmap)
        } else {
            dest.writeInt(if (hasBitmap) 1 else 0)
        }
        if (hasBitmap) {
            dest.writeParcelable(bitmap, flags)
            dest.writeParcelable(cropBounds, flags)
            dest.writeInt(rotation)
        }
    }

    companion object {
        @JvmField
        val CREATOR = IDPhotoCreator()
    }
}
