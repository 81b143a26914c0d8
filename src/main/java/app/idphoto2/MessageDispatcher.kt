/*
 * Handles Handler messages for one of six target kinds, chosen by the type fixed at construction;
 * target is cast to the class that type expects. Type 0 reports a timeout and type 1 passes the
 * message to the EditorViewModel's own handler. Types 2 and 3 read an IDPhotoItem's protobuf save
 * file into an annotation view or a change-background view, picking the decoder by save type. Type
 * 4 decodes the item's image for a print preview, and any other type renders the fragment's print
 * element into a bitmap. Those two send their bitmap on through a handler for another thread.
 */
package app.idphoto2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.segmentation.EditorViewModel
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

/**
 * The target must match type; for example, a type 2 dispatcher whose target is not an
 * IDPhotoAnnotationView throws ClassCastException on its first message.
 */
class MessageDispatcher(val type: Int, val target: Any) :
    Handler.Callback {

    @Suppress("USELESS_CAST")
    override fun handleMessage(msg: Message): Boolean {
        when (type) {
            0 -> {
                // Only what 134 fires, and only while the stopped flag read from the
                // TimeoutWatcher class, not from this target, is false.
                if (msg.what == 134 && !TimeoutWatcher.stopped) {
                    (target as TimeoutWatcher).listener.onTimeout()
                }
                // Returning true for every what consumes the message, so the Handler's own
                // handleMessage never runs for this type.
                return true
            }

            1 -> {
                // Decoding the picked image and cutting it out is EditorViewModel's own handler's
                // job; the message is handed to it and counts as handled.
                (target as EditorViewModel).handler.dispatchMessage(msg)
                return true
            }

            2 -> {
                // This cast also works as a smart cast, so target is used as IDPhotoAnnotationView
                // below without casting again.
                target as IDPhotoAnnotationView
                when (msg.what) {
                    1 -> {
                        // Messages whose obj is not an IDPhotoItem, or whose item has no file path
                        // or no file on disk, do nothing.
                        val item = msg.obj
                        if (item is IDPhotoItem) {
                            // Save type picks the reader: 2 annotation, 1 change background, 3
                            // trim, 0 specific; any other value opens and closes the file without
                            // reading it.
                            val fileType = item.protoBufferSaveType
                            item.protoBufferFilePath?.let {
                                val file = File(it)
                                if (file.exists()) {
                                    try {
                                        // use closes the stream even if an apply method throws.
                                        FileInputStream(file).use { ins ->
                                            if (fileType == 2) {
                                                target.applyAnnotationSave(ins)
                                            } else if (fileType == 1) {
                                                target.applyChangeBgSave(ins)
                                            } else if (fileType == 3) {
                                                target.applyTrimSave(ins)
                                            } else if (fileType == 0) {
                                                target.applySpecificSave(ins)
                                            }
                                        }
                                    } catch (e: IOException) {
                                        // Only IOException is caught and logged; any other
                                        // exception from the apply methods goes on to the Handler.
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
                // Returning false lets the Handler also pass the message to its own handleMessage.
                return false
            }

            3 -> {
                target as IDPhotoChangeBgView
                when (msg.what) {
                    1 -> {
                        val item = msg.obj
                        if (item is IDPhotoItem) {
                            item.protoBufferFilePath?.let {
                                val file = File(it)
                                if (file.exists()) {
                                    try {
                                        FileInputStream(file).use { ins ->
                                            when (item.protoBufferSaveType) {
                                                0 -> {
                                                    target.decodeSpecificSave(ins)
                                                }

                                                1 -> {
                                                    target.decodeChangeBgSave(ins)
                                                }

                                                2 -> {
                                                    target.decodeAnnotationSave(ins)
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
                // bitmap stays null if neither source exists or decoding yields nothing, and then
                // nothing is posted.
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
                                // ins is null when the Uri is missing and filePath is null or
                                // points to no file, or when openInputStream returned null.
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
                                // The decoded bitmap is handed to target's uiHandler instead of
                                // being used on the thread that handled the message.
                                target.uiHandler.post(t.A_2(target, 3, bitmap))
                            }
                        }
                    }
                }
                return false
            }

            else -> {
                // Every type other than 0 to 4 lands here and needs a PrintPreviewFragment target.
                target as PrintPreviewFragment
                when (msg.what) {
                    1 -> {
                        // A preview with no element yields no bitmap.
                        val item = target.printPreView.getElement()
                        if (item != null) {
                            // Draws a copy of the element into a bitmap of its printed size
                            val copy = PrintElement(item)
                            val width = copy.size.getWidthPixels(copy.photo.dpi)
                            val height = copy.size.getHeightPixels(copy.photo.dpi)
                            // The new bitmap takes its config from the element's own bitmap, so
                            // both share a pixel format.
                            val bitmap = Bitmap.createBitmap(
                                width,
                                height,
                                copy.bitmap.config
                            )
                            val canvas = Canvas(bitmap)
                            copy.setBounds(0, 0, width, height)
                            copy.draw(canvas)
                            // A new Handler on the main looper makes the post run on the main
                            // thread, whatever thread this callback runs on.
                            Handler(Looper.getMainLooper()).post(t.A_2(target, 7, bitmap))
                        }
                    }
                }
                return false
            }
        }
    }
}
