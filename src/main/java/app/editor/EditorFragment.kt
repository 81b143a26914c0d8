/*
 * Adds a progress dialog and image segmentation to a fragment. onAttach builds an EditorDialog
 * from an inflated layout. loadImage shows that dialog, queues a load request on the view model's
 * handler and remembers the new task. processBitmap sends a bitmap for segmentation after an
 * OpenGL ES 3 check. Results come back through ResultListener wrapped in a LifecycleBoundListener
 * tied to this fragment's lifecycle, and subclasses receive them by overriding onImageSegmented.
 */
package app.editor

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dialog.EditorConfig
import app.dialog.EditorDialog
import app.lifecycle.LifecycleBoundListener
import app.segmentation.EditorViewModel
import app.segmentation.LoadImageRequest
import app.segmentation.SegmentationTask
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.activity.HomeFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

abstract class EditorFragment : BaseFragment() {

    /**
     * Activity-scoped, so the same EditorViewModel instance is shared with the other fragments of
     * the activity.
     */
    private val viewModel: EditorViewModel by activityViewModels()

    /**
     * Assigned by loadImage and passed on by processBitmapTask, and null before any image has been
     * loaded.
     */
    var segmentationTask: SegmentationTask? = null
    private val resultListener = ResultListener(this)
    var progressDialog: EditorDialog? = null

    open fun getEditorConfig(): EditorConfig? = null

    /**
     * Builds a new dialog on every attach and replaces any earlier progressDialog. For the home
     * screen, two views are hidden and the cancel text view is constrained to the parent's start.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val config = getEditorConfig()
        val isHome = this is HomeFragment
        val cancelListener = ProgressCancelListener(this)
        val editorDialog = EditorDialog()
        val inflater = LayoutInflater.from(context)
        val builder = AlertDialog.Builder(context)
        val view = inflater.inflate(2131492977, null, false)
        builder.setView(view)
        val dialog = builder.create()
        editorDialog.dialog = dialog
        editorDialog.animationView = view.findViewById<LottieAnimationView>(2131296898)
        editorDialog.contentLayout = view.findViewById<ConstraintLayout>(2131296895)
        editorDialog.messageView = view.findViewById<AppCompatTextView>(2131296896)
        editorDialog.iconView = view.findViewById<AppCompatImageView>(2131296894)
        editorDialog.loadingLayout = view.findViewById<ConstraintLayout>(2131296899)
        // EditorDialog itself is the click listener for both buttons.
        view.findViewById<View>(2131296902).setOnClickListener(editorDialog)
        view.findViewById<View>(2131296901).setOnClickListener(editorDialog)
        if (isHome) {
            view.findViewById<View>(2131296902).visibility = View.INVISIBLE
            view.findViewById<View>(2131296903).visibility = View.INVISIBLE
            val cancelView = view.findViewById<AppCompatTextView>(2131296901)
            val layoutParams = cancelView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            cancelView.layoutParams = layoutParams
            cancelView.setText(2131952009)
        }
        // When the dialog is cancelled, the cancellation is passed to ProgressCancelListener with
        // this fragment.
        dialog.setOnCancelListener(cancelListener)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        editorDialog.config = config
        progressDialog = editorDialog
    }

    override fun onPause() {
        super.onPause()
        progressDialog?.hide()
    }

    /**
     * 检测设备的OpenGL ES版本是否高于3.0
     * @return true 支持, false 不支持
     */
    fun supportsOpenGLES3(): Boolean {
        val context = context
        if (context != null) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val configurationInfo = activityManager.deviceConfigurationInfo
            val reqGlEsVersion = configurationInfo.reqGlEsVersion
            // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low
            // 16. For example, 0x30001 gives 3 + 1 * 0.1 = 3.1, which passes, while 0x30000 gives
            // exactly 3, which fails the strict > 3 test.
            val major = reqGlEsVersion shr 16
            val minor = reqGlEsVersion and 0xffff
            val supported = major + minor * 0.1f > 3
            if (!supported) {
                Toast.makeText(context, R.string.open_gl_es3, Toast.LENGTH_SHORT).show()
            }
            return supported
        }
        return false
    }

    fun processBitmap(bitmap: Bitmap) {
        // Runs on the main dispatcher in the fragment's lifecycle scope. If the context is not a
        // FragmentContextWrapper, nothing is processed.
        lifecycleScope.launch(Dispatchers.Main) {
            (context as? FragmentContextWrapper)?.let { processBitmapTask(it, bitmap) }
        }
    }

    /**
     * On the processBitmap path, rect and points stay null and are forwarded to the view model as
     * they are.
     */
    private fun processBitmapTask(context: FragmentContextWrapper, bitmap: Bitmap, rect: Rect? = null, points: FloatArray? = null) {
        // Unsupported devices get only the toast, with no segmentation and no callback.
        if (supportsOpenGLES3()) {
            // segmentationTask is null until loadImage has run.
            // The cut-out of a handed bitmap (e.g. a camera shot) comes back to this screen.
            viewModel.lastListener = LifecycleBoundListener(lifecycle, resultListener)
            viewModel.processBitmap(context, segmentationTask, bitmap, rect, points)
        }
    }

    /**
     * Does nothing by default. Subclasses override it to receive the source bitmap, the segmented
     * image, the optional maskedBitmap rect and the points.
     */
    open fun onImageSegmented(bitmap: Bitmap?, segmentedImage: Bitmap, maskedBitmap: Rect?, points: FloatArray?) {
    }

    fun loadImage(uri: Uri) {
        // The dialog is shown from a main-thread coroutine, while the request is sent straight
        // away as handler message 3 carrying the LoadImageRequest.
        lifecycleScope.launch(Dispatchers.Main) { progressDialog?.show() }
        val handler = viewModel.handler
        // Each load gets a fresh random id, and the new task replaces segmentationTask, so later
        // processBitmap calls refer to this load.
        val task = SegmentationTask(UUID.randomUUID().toString())
        val request = LoadImageRequest(task, uri, LifecycleBoundListener(lifecycle, resultListener))
        val message = handler.obtainMessage(3, request)
        handler.sendMessage(message)
        segmentationTask = task
    }
}
