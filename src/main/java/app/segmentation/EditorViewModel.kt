/*
 * Loads images and cuts them out for the editor. A HandlerThread does all decoding and
 * segmentation. Each result goes through the main-thread handler to a LifecycleBoundListener,
 * which drops it if the screen is gone. The listener of the latest load is kept, so processBitmap
 * sends later cut-outs to the same screen, and onCleared ends the thread.
 */
package app.segmentation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import app.lifecycle.LifecycleBoundListener
import com.fenvaro.photos.id.segment.PortraitSegmenter
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.io.IOException

/**
 * Decodes a picked image on its own thread (message 3 carries a LoadImageRequest), cuts the person
 * out and hands the result back on the main thread.
 */
class EditorViewModel(application: Application) : AndroidViewModel(application) {
    private val thread = HandlerThread("segmentation").apply { start() }
    private val mainHandler = Handler(Looper.getMainLooper())
    var lastListener: LifecycleBoundListener? = null

    val handler = Handler(thread.looper) { msg -> handleMessage(msg) }

    private fun handleMessage(msg: Message): Boolean {
        // Returning false passes a message without a LoadImageRequest on to the Handler's own
        // handling. Other codes and cancelled tasks are taken and ignored.
        val request = msg.obj as? LoadImageRequest ?: return false
        if (msg.what != 3 || request.task.cancelled) {
            return true
        }
        lastListener = request.listener
        try {
            val resolver = getApplication<Application>().contentResolver
            // The stream is opened twice because reading the EXIF data consumes the first one.
            val degrees = resolver.openInputStream(request.uri).use { input ->
                if (input == null) 0 else ExifInterface(input).rotationDegrees
            }
            val decoded = resolver.openInputStream(request.uri).use { BitmapFactory.decodeStream(it) }
            if (decoded == null) {
                mainHandler.post { request.listener.onFailed() }
                return true
            }
            val bitmap = if (degrees == 0) decoded else {
                val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
                // A photo stored as 4000 × 3000 with a 90 degree tag comes out upright at 3000 ×
                // 4000.
                Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            }
            segment(request.task, bitmap, null, null, request.listener)
        } catch (e: IOException) {
            Log.e("EditorViewModel", e.toString())
            mainHandler.post { request.listener.onFailed() }
        }
        return true
    }

    private fun segment(task: SegmentationTask?, bitmap: Bitmap, rect: Rect?, points: FloatArray?, listener: LifecycleBoundListener?) {
        val result = PortraitSegmenter.segment(bitmap)
        // Cancellation is checked after the cut-out, so a task cancelled during segmentation still
        // runs in full but reports nothing.
        if (task?.cancelled == true || listener == null) {
            return
        }
        // A given rect replaces the border the segmenter found.
        mainHandler.post { listener.onSegmented(bitmap, result.image, rect ?: result.border, points) }
    }

    /** Cuts out a bitmap that is already decoded, for the screen that last loaded an image. */
    fun processBitmap(context: FragmentContextWrapper, task: SegmentationTask?, bitmap: Bitmap, rect: Rect?, points: FloatArray?) {
        val listener = lastListener
        // The listener is read now, not when the task runs. If no image was loaded before, it is
        // null and the result is dropped.
        handler.post { segment(task, bitmap, rect, points, listener) }
    }

    override fun onCleared() {
        thread.quitSafely()
    }
}
