package app.idphoto2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cloth.BitmapBundle
import app.cloth.E0_2
import app.cloth.F0
import app.cloth.G0_2
import app.cloth.H0_2
import app.cloth.SegmentationViewModel
import app.cloth.UriBundle
import app.image.BitmapUtils
import app.state.UiState
import app.uri.UriUtils
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView
import com.fenvaro.photos.id.common.widgets.print.PrintPreView
import com.fenvaro.photos.id.fragment.PrintPreviewFragment
import element.PrintElement
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.launch

/**
 * Handler callback shared by several owners; type picks the cast applied to target, so a target
 * that doesn't match its type throws ClassCastException.
 */
class MessageDispatcher(val type: Int, val target: Any) :
    Handler.Callback {

    @Suppress("USELESS_CAST")
    override fun handleMessage(msg: Message): Boolean {
        // Types 0 and 1 report the message as handled by returning true; types 2, 3, 4 and the
        // rest return false, so the Handler's own handleMessage still runs.
        when (type) {
            0 -> {
                // Only what == 134 reaches the listener, and only while the shared
                // TimeoutWatcher.stopped flag is false.
                if (msg.what == 134 && !TimeoutWatcher.stopped) {
                    (target as TimeoutWatcher).listener.onTimeout()
                }
                return true
            }

            1 -> {
                target as SegmentationViewModel
                when (msg.what) {
                    1 -> {
                        val mediaList = target.uiState.value as UiState
                    }

                    2 -> {
                        val bitmap: Bitmap?
                        val imageProcessor = target.imageProcessor
                        // Only the cache lookup is done under imageProcessor's lock; processBitmap
                        // runs after the lock is released.
                        synchronized(imageProcessor) {
                            val obj = msg.obj
                            bitmap = if (obj is BitmapBundle) {
                                target.bitmapCache[obj.task] as Bitmap?
                            } else null
                        }
                        // A missing cache entry or a non-BitmapBundle obj drops the message. A
                        // non-null bitmap means obj was a BitmapBundle, so this cast can't fail.
                        if (bitmap != null) {
                            val msgRefresh = msg.obj as BitmapBundle
                            target.processBitmap(msgRefresh.task, bitmap, msgRefresh.params)
                        }
                    }

                    3 -> {
                        val msgItem = msg.obj
                        if (msgItem is UriBundle) {
                            val imageProcessor = target.imageProcessor
                            val hasPending: Boolean
                            synchronized(imageProcessor) {
                                // cancelled is read under the same lock that guards the cache
                                // lookup in the branch above.
                                hasPending = msgItem.task.cancelled
                            }
                            if (hasPending) {
                                // A task already cancelled is never decoded.
                                target.viewModelScope.launch(block = E0_2(msgItem))
                            } else {
                                val contentResolver = target
                                    .getApplication<Application>()
                                    .contentResolver
                                try {
                                    // The rotation is read from a first stream, the bitmap is decoded from a second one
                                    val degrees = contentResolver
                                        .openInputStream(msgItem.uri).use {
                                            BitmapUtils.readRotation(it)
                                        }
                                    contentResolver.openInputStream(msgItem.uri).use {
                                        val originBitmap = BitmapFactory.decodeStream(it)
                                        // Data that doesn't decode gives no callback at all, and
                                        // the message still counts as handled.
                                        if (originBitmap != null) {
                                            val bitmap = BitmapUtils.rotate(
                                                originBitmap,
                                                degrees
                                            )
                                            //recycle the original bitmap if needed
                                            if (bitmap !== originBitmap) {
                                                // The original is recycled only when rotate returned
                                                // a new bitmap, because the same instance may be
                                                // passed on below.
                                                originBitmap.recycle()
                                            }
                                            // Cancellation is checked again, without the lock,
                                            // since it may have been set while decoding.
                                            if (!msgItem.task.cancelled) {
                                                target.processBitmap(msgItem.task, bitmap, msgItem.params)
                                            } else {
                                                // A cancelled task's bitmap goes nowhere else, so it
                                                // is freed here.
                                                bitmap.recycle()
                                                target.viewModelScope.launch(block = F0(msgItem))
                                            }
                                        }
                                    }
                                    // Both catch blocks fall through to the return true below, so
                                    // every type-1 message counts as handled.
                                    return true
                                } catch (e: IOException) {
                                    Log.e(
                                        "P*SegViewModel",
                                        (e.message).toString()
                                    )
                                    // Each failure kind launches its own block on the view model
                                    // scope.
                                    target.viewModelScope.launch(block = G0_2(msgItem))
                                } catch (e: IllegalStateException) {
                                    Log.e(
                                        "P*SegViewModel",
                                        (e.message).toString()
                                    )
                                    target.viewModelScope.launch(block = H0_2(msgItem))
                                }
                            }
                        }
                    }
                }
                return true
            }

            2 -> {
                target as IDPhotoAnnotationView
                when (msg.what) {
                    1 -> {
                        val item = msg.obj
                        // A missing path or file, or a non-IDPhotoItem obj, is ignored without
                        // logging.
                        if (item is IDPhotoItem) {
                            val fileType = item.pbFileType
                            item.pbFilePath?.let {
                                val file = File(it)
                                if (file.exists()) {
                                    try {
                                        FileInputStream(file).use { ins ->
                                            if (fileType == 2) {
                                                target.decodeKeyPoints(ins)
                                            } else if (fileType == 1) {
                                                target.decodeContour(ins)
                                            } else if (fileType == 3) {
                                                target.decodeSegments(ins)
                                            } else if (fileType == 0) {
                                                target.decodeMask(ins)
                                            }
                                        }
                                    } catch (e: IOException) {
                                        Log.e(
                                            "IDPhotoAnnotation",
                                            "IOException  " + e.message
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return false
            }

            3 -> {
                target as IDPhotoChangeBgView
                when (msg.what) {
                    1 -> {
                        val item = msg.obj
                        if (item is IDPhotoItem) {
                            item.pbFilePath?.let {
                                val file = File(it)
                                if (file.exists()) {
                                    try {
                                        FileInputStream(file).use { ins ->
                                            when (item.pbFileType) {
                                                0 -> {
                                                    target.decodeMask(ins)
                                                }

                                                1 -> {
                                                    target.decodeContour(ins)
                                                }

                                                2 -> {
                                                    target.decodeKeyPoints(ins)
                                                }
                                            }
                                        }
                                    } catch (e: IOException) {
                                        Log.e(
                                            "IDPhotoChangeBgView",
                                            "Decode pbFile failure: " + e.message
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                return false
            }

            4 -> {
                target as PrintPreView
                var bitmap: Bitmap? = null
                when (msg.what) {
                    1 -> {
                        val item = msg.obj
                        if (item is IDPhotoItem) {
                            val uri = item.getUri()
                            val cr = target.context.contentResolver
                            try {
                                var ins: InputStream? = null
                                // The content Uri wins when it exists; filePath is only a
                                // fallback.
                                if (UriUtils.exists(cr, uri)) {
                                    ins = cr.openInputStream(uri)
                                } else {
                                    item.filePath?.let {
                                        val file = File(it)
                                        if (file.exists()) {
                                            ins = FileInputStream(file)
                                        }
                                    }
                                }
                                if (ins != null) {
                                    bitmap = BitmapFactory.decodeStream(ins)
                                    ins!!.close()
                                }
                            } catch (e: IOException) {
                                Log.e(
                                    "PrintPreView",
                                    "decodeItem: IOException " + e.message
                                )
                            }
                            if (bitmap != null) {
                                // The decoded bitmap is handed to target.uiHandler with code 3 and
                                // is never touched on this thread again.
                                target.uiHandler.post(t.A_2(target, 3, bitmap))
                            }
                        }
                    }
                }
                return false
            }

            else -> {
                // Every type other than 0 to 4 lands here and is treated as PrintPreviewFragment.
                target as PrintPreviewFragment
                when (msg.what) {
                    1 -> {
                        val item = target.printPreView.getElement()
                        if (item != null) {
                            // Draws a copy of the element into a bitmap of its printed size
                            val copy = PrintElement(item)
                            val width = copy.size.getWidthPixels(copy.photo.dpi)
                            val height = copy.size.getHeightPixels(copy.photo.dpi)
                            // The output keeps the source bitmap's config.
                            val bitmap = Bitmap.createBitmap(
                                width,
                                height,
                                copy.bitmap.config
                            )
                            val canvas = Canvas(bitmap)
                            // Bounds span the whole bitmap, so the element fills the printed size.
                            copy.setBounds(0, 0, width, height)
                            copy.draw(canvas)
                            target.mainHandler.post(t.A_2(target, 7, bitmap))
                        }
                    }
                }
                return false
            }
        }
    }
}
