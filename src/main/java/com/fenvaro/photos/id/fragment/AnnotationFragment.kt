/*
 * Hosts the editor screen where a caption is typed onto an ID photo and the result is saved at a
 * chosen dpi. The view binding is built once and reused when the view is recreated. onViewCreated
 * wires the listeners, the ad banner and EventBus, and loads the picture either from an
 * IDPhotoItem or from an image Uri decoded on a background thread and delivered back through
 * onDecodeImageEvent. Saved edit state arrives through onDecodePbFile, which sets specificIdPhoto,
 * the output size spec; while that is still null, it is built lazily from the view's photo bounds.
 * Saving may first check memory and fall back to a lower dpi, then runs SpecificIDPhotoTask on its
 * own thread with the shared GlRenderThread.
 */
package com.fenvaro.photos.id.fragment

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as BaseActivity
import app.clothes.editor.ClickListener
import app.clothes.editor.TaskWrapper
import app.common.AdBannerUtils
import app.decode.OnDecodePbFileListener
import app.editor.BaseEditorFragment
import app.events.DecodeImageEvent
import app.gallery.ui.ViewClickDispatcher
import app.gl.GlRenderThread
import app.home.ui.BackPressCallback2
import app.idphoto.SpecificIDPhotoTask
import app.idphoto.StorageSettings
import app.idphoto.di.VipManager
import app.idphoto3.ConfirmClickListener
import app.idphoto3.FragmentPoster
import app.dialog.LoadingHelper
import app.events.DecodeImageTask
import memory.EditorCallback as SaveCallback
import memory.LowMemoryDialog
import app.widget.MuteClickListener
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$AnnotationSavePb`
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$ChangeBgSavePb`
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificSavePb`
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView
import com.google.protobuf.GeneratedMessageLite
import databinding.FragmentAnnotationBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.nio.ByteBuffer

class AnnotationFragment : BaseEditorFragment(), TextWatcher, View.OnClickListener, OnDecodePbFileListener, SaveCallback {
    override fun getNavDestinationId(): Int {
        return R.id.gallery_back_annotation
    }
    override fun onStorageGranted() {
        showSizeSelector()
    }

    /**
     * The memory check applies only above 300 dpi and estimates 4 bytes per pixel. For example,
     * 2000 × 3000 pixels at 600 dpi needs 24,000,000 bytes; if available memory is lower, or
     * unknown and counted as 0, the low-memory dialog is shown with this fragment as its listener
     * instead of saving.
     */
    override fun refreshEditor(h1: BaseActivity) {
        if (specificIdPhoto == null) {
            updateSizeFromView()
        }
        val specificIDPhoto = specificIdPhoto!!
        val specificDpi = specificIDPhoto.dpi
        if (specificDpi > 300) {
            if (specificIDPhoto.pixelWidth * specificIDPhoto.pixelHeight * 4 > getAvailableMemory()?.availMem ?: 0L) {
                Log.i("AnnotationFragment", "OutOfMemoryError when save id photo")
                LowMemoryDialog(h1, specificDpi).apply {
                    listener = this@AnnotationFragment
                    show()
                }
                return
            }
        }
        startSaveTask(h1)
    }


    /**
     * Falls back to the stored dpi setting until specificIdPhoto exists.
     */
    override fun getSelectedSize(): Int {
        return specificIdPhoto?.dpi ?: StorageSettings.getInstance().dpi
    }

    /**
     * Makes sure a spec exists, then resizes it in place to the chosen dpi.
     */
    override fun setSelectedSize(size: Int) {
        if (specificIdPhoto == null) {
            updateSizeFromView()
        }
        resizePhoto(specificIdPhoto!!,size)
    }

    /**
     * Does nothing while the loading dialog is showing, so the size picker never opens on top of
     * it.
     */
    override fun showSizeSelector() {
        if (loadingHelper?.isShowing == true) {
            return
        }
        super.showSizeSelector()
    }

    /**
     * Only true when a saved annotation was reopened without an IDPhotoItem (see onDecodePbFile).
     * In that case a confirmation dialog is shown and true is returned so the caller treats the
     * action as blocked.
     */
    override fun isDialogBlocked(h1: BaseActivity): Boolean {
        if (showSaveDialog) {
            val dialogBuilder = AlertDialog.Builder(h1)
            dialogBuilder.setMessage(R.string.msg_save_succ)
            dialogBuilder.setPositiveButton(R.string.ok, ConfirmClickListener(this, h1, 0))
            dialogBuilder.setNegativeButton(R.string.cancel, null)
            dialogBuilder.create().show()
        }
        return showSaveDialog
    }

    private lateinit var viewBinding: FragmentAnnotationBinding

    private var inputMethodManager: InputMethodManager? = null

    /**
     * Created in onAttach with decodeCallback; while it is showing, showSizeSelector is
     * suppressed.
     */
    @JvmField var loadingHelper: LoadingHelper? = null

    /**
     * Placeholder drawn when the text box is empty; it becomes a single space when arguments
     * arrive without an attached activity.
     */
    private var defaultText: String? = null

    /**
     * Output size spec read by saving. It stays null until it is restored in onDecodePbFile or
     * built from the view when first needed.
     */
    @JvmField var specificIdPhoto: SpecificIDPhoto? = null

    private var photoItem: IDPhotoItem? = null

    /**
     * Set by onDecodePbFile only when restoring without an IDPhotoItem, and read by
     * isDialogBlocked.
     */
    private var showSaveDialog = false

    private val decodeCallback = ClickListener(20, this)

    private val backPressedCallback = BackPressCallback2(7, this)

    /**
     * Handler bound to the main looper, for posting work back to the UI thread.
     */
    @JvmField
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Builds the spec from the on-screen photo bounds, truncating fractions; for example, bounds
     * of 413.7 × 531.2 give 413 × 531 pixels.
     */
    private fun updateSizeFromView() {
        val idPhoto = (viewBinding.c as IDPhotoAnnotationView).idPhoto
        val photoBounds = idPhoto.photoBounds
        createAnnotationPhoto(photoBounds.width().toInt(), photoBounds.height().toInt())
    }

    /**
     * Uses the current dpi field, which is 300 until onCreate reads the setting and may later be
     * lowered by autoSelectSize. The photo is resized before it is published to specificIdPhoto.
     */
    private fun createAnnotationPhoto(pixelWidth: Int,pixelHeight: Int){
        val annotationPhoto = SpecificIDPhoto("Annotation", 4)
        annotationPhoto.categoryKey = "Annotation"
        annotationPhoto.dpi = dpi
        annotationPhoto.titleRes = R.string.annotation_photo
        annotationPhoto.pixelWidth = pixelWidth
        annotationPhoto.pixelHeight = pixelHeight
        resizePhoto(annotationPhoto, annotationPhoto.dpi)
        this.specificIdPhoto = annotationPhoto
    }

    /**
     * The back callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
     * fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        inputMethodManager = context.getSystemService("input_method") as InputMethodManager

        loadingHelper = LoadingHelper(context as FragmentActivity, decodeCallback)

        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dpi = StorageSettings.getInstance().dpi
    }

    /**
     * Inflates and binds only once; later calls return the cached root, so the same view tree and
     * its state survive view recreation. Each lookup records its id in missingId first, so the
     * exception names the first view that is absent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::viewBinding.isInitialized) {
            val view = inflater.inflate(2131492996, container, false)
            var missingId = 2131296515
            val textClear = view.findViewById<View>(2131296515) as AppCompatImageView?
            if (textClear != null) {
                missingId = 2131296516
                val idPhotoAnnotationView = view.findViewById<View>(2131296516) as IDPhotoAnnotationView?
                if (idPhotoAnnotationView != null) {
                    missingId = 2131296518
                    val editAnnotation = view.findViewById<View>(2131296518) as AppCompatEditText?
                    if (editAnnotation != null) {
                        missingId = 2131296519
                        val toolbar = view.findViewById<View>(2131296519) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.text_size
                            val textSize = view.findViewById<View>(R.id.text_size) as AppCompatTextView?
                            if (textSize != null) {
                                missingId = 2131296539
                                val adLayout = view.findViewById<View>(2131296539) as FrameLayout?
                                if (adLayout != null) {
                                    val root = view as ConstraintLayout
                                    viewBinding = FragmentAnnotationBinding(0).apply {
                                        a = root
                                        b = textClear
                                        c = idPhotoAnnotationView
                                        d = editAnnotation
                                        e = toolbar
                                        f = textSize
                                        g = adLayout
                                    }
                                    return root
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return viewBinding.a as ConstraintLayout
    }


    /**
     * Keeps the binding but releases the banner and the annotation portrait bitmap, and disables
     * the back callback until onViewCreated enables it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!this::viewBinding.isInitialized) return
        AdBannerUtils.destroyBanner(
            R.id.gallery_back_annotation,
            viewBinding.g as FrameLayout,
            this
        )
        val idPhotoAnnotationView = viewBinding.c as IDPhotoAnnotationView
        idPhotoAnnotationView.annotationPhoto?.apply {
            val bitmap = portrait
            // Checking isRecycled avoids recycling twice, and the reference is cleared so nothing
            // later draws a recycled bitmap.
            if (bitmap != null && !bitmap.isRecycled) {
                portrait.recycle()
                portrait = null
            }
        }
        idPhotoAnnotationView.annotationPhoto = null
        backPressedCallback.isEnabled = false
    }

    /**
     * The GL thread and the EventBus registration outlive view recreation, so they are released
     * only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        taskHandle?.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only onTextChanged reacts to edits.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit

    /**
     * Shows progress first, makes sure a spec exists, then runs the save off the main thread.
     * FragmentPoster receives the outcome, and taskHandle is the shared GL thread, which is still
     * null if no view was ever created.
     */
    private fun startSaveTask(h1: BaseActivity) {
        val taskWrapper = TaskWrapper(h1).apply {
            showDialog()
        }
        if (specificIdPhoto == null) {
            updateSizeFromView()
        }
        val idPhoto = (viewBinding.c as IDPhotoAnnotationView).idPhoto

        Thread(
            SpecificIDPhotoTask(
                h1,
                idPhoto,
                specificIdPhoto,
                FragmentPoster(this, taskWrapper, h1, 0),
                taskHandle
            )
        ).start()
    }


    override fun onClick(v: View) {
        if (v.id == R.id.text_size) {
            showSizeSelector()
        }
    }

    /**
     * Created in the first onViewCreated, reused across view recreations, and released in
     * onDestroy.
     */
    private var taskHandle: GlRenderThread? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = viewBinding
        super.onViewCreated(view, savedInstanceState)

        if (taskHandle == null) {
            taskHandle = GlRenderThread()
        }
        backPressedCallback.isEnabled = true

        val adLayout = binding.g as FrameLayout
        AdBannerUtils.createBanner(
            R.id.gallery_back_annotation,
            adLayout,
            this
        )
        VipManager.refreshAdBanner(viewLifecycleOwner, adLayout, R.id.gallery_back_annotation, this)

        (binding.e as Toolbar).setNavigationOnClickListener(ViewClickDispatcher(28, this))
        (binding.f as AppCompatTextView).setOnClickListener(this)

        val idPhotoAnnotationView = binding.c as IDPhotoAnnotationView
        idPhotoAnnotationView.setOnClickListener(MuteClickListener(this, 6, binding))
        idPhotoAnnotationView.setDecodePbFileListener(this)

        // This runs every time the view is recreated, and EventBus rejects a second registration
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A Uri takes priority over an IDPhotoItem. The Uri is decoded on a background thread, and
        // the bitmap returns through onDecodeImageEvent.
        arguments?.let {
            val imageUri = it.getParcelable<Uri>("imageUri")
            val idPhotoItem = it.getParcelable<IDPhotoItem>("idPhotoItem")
            photoItem = idPhotoItem

            activity?.run {
                defaultText = getString(R.string.default_annotation)
                idPhotoAnnotationView.setDefaultText(defaultText)
                if (imageUri != null) {
                    Thread(DecodeImageTask(imageUri, contentResolver)).start()
                } else if (idPhotoItem != null) {
                    idPhotoAnnotationView.setPhotoItem(idPhotoItem)
                }
            }?:run{
                // Without an activity no string resource can be read, so a single space is used as
                // the placeholder.
                defaultText = " "
            }

        }

        (binding.d as AppCompatEditText).addTextChangedListener(this)

        (binding.b as AppCompatImageView).setOnClickListener(ViewClickDispatcher(29, binding))
    }

    /**
     * EventBus delivers this on the main thread. The bitmap becomes the portrait of the current
     * annotation photo, if there is one, and layout is requested so the view measures it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDecodeImageEvent(event: DecodeImageEvent) {
        val idPhotoAnnotationView = viewBinding.c as IDPhotoAnnotationView
        idPhotoAnnotationView.annotationPhoto?.setPortrait(event.bitmap,true)
        idPhotoAnnotationView.requestLayout()
    }

    /**
     * An empty box restores the placeholder and hides the clear button. Otherwise the text is
     * copied onto the annotation photo with its text colour reapplied, and a redraw is posted.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.isNullOrEmpty()) {
            (viewBinding.c as IDPhotoAnnotationView).setDefaultText(defaultText)
            (viewBinding.b as AppCompatImageView).visibility = View.INVISIBLE
        } else {
            (viewBinding.b as AppCompatImageView).visibility = View.VISIBLE
            val text = s.toString()
            val idPhotoAnnotationView = viewBinding.c as IDPhotoAnnotationView
            idPhotoAnnotationView.annotationPhoto?.apply {
                textPaint.setColor(textColor)
                setText(text)
            }
            idPhotoAnnotationView.postInvalidate()
        }
    }

    /**
     * Hides the keyboard on leaving so it does not stay open over whatever comes next.
     */
    override fun onPause() {
        super.onPause()
        inputMethodManager?.run {
            if (isActive(viewBinding.d as AppCompatEditText)) {
                hideSoftInputFromWindow((viewBinding.d as AppCompatEditText).windowToken, 0)
            }
        }
    }

    /**
     * Reopens the keyboard for a visible text box, unless it is already the active input target.
     */
    override fun onResume() {
        super.onResume()
        if ((viewBinding.d as AppCompatEditText).visibility != View.VISIBLE) {
            return
        }
        inputMethodManager?.run {
            if (isActive(viewBinding.d as AppCompatEditText)) {
                return
            }
            (viewBinding.d as AppCompatEditText).requestFocus()
            showSoftInput(viewBinding.d as AppCompatEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Dpi for newly built annotation specs. It is set from the stored setting in onCreate and
     * lowered by autoSelectSize.
     */
    private var dpi: Int = 300

    /**
     * Looks for a lower dpi that fits in memory. The options are walked from last to first; once
     * the entry equal to the current dpi is passed, each remaining one is tried in turn. With
     * options [150, 300, 600] and 600 current, 300 is tried first: the scale is 2, so a 2000 ×
     * 3000 spec probes a 1000 × 1500 bitmap. The first option that fits is saved; if none fits,
     * nothing is saved.
     */
    override fun autoSelectSize() {
        val specificIDPhoto = specificIdPhoto!!
        val specificDpi = specificIDPhoto.dpi
        val dpiOptions = getSizeOptions()
        // Works on a copy, so specificIdPhoto stays unchanged unless a lower option fits.
        val lowerPhoto = SpecificIDPhoto(specificIdPhoto!!)
        var find = false
        for(lowerDpi in dpiOptions.size -1 downTo 0){
            val optionDpi = dpiOptions[lowerDpi]
            if(find){
                val cardIDPhotoView = viewBinding.c as IDPhotoAnnotationView
                val portrait = cardIDPhotoView.idPhoto.portrait
                val scale = lowerPhoto.dpi * 1f / optionDpi
                val scaleWidth = (lowerPhoto.pixelWidth / scale).toInt()
                val scaleHeight = (lowerPhoto.pixelHeight / scale).toInt()
                // Probe whether the scaled bitmap and a pixel buffer still fit in memory
                val isMemorySufficient = try {
                    Bitmap.createBitmap(scaleWidth,scaleHeight,Bitmap.Config.ARGB_8888).apply {
                        // The extra buffer is sized from the on-screen portrait at 4 bytes per
                        // pixel, not from the scaled size. Both allocations are freed right after.
                        ByteBuffer.allocate(
                            portrait.width * portrait.height * 4
                        ).let {
                            recycle()
                            it.clear()
                        }
                    }
                    true
                } catch (e: OutOfMemoryError) {
                    Log.i("AnnotationFragment","checkLowerDpi ${e.message}")
                    false
                }
                if(isMemorySufficient){
                    // The copy's dpi is lowered only when the view holds an AnnotationIDPhoto.
                    // Otherwise the copy keeps the original dpi but is still adopted and saved.
                    if(cardIDPhotoView.idPhoto is AnnotationIDPhoto){
                        lowerPhoto.dpi = optionDpi
                        dpi = optionDpi
                    }
                }
                if(isMemorySufficient){
                    specificIdPhoto = lowerPhoto
                    context?.let {
                        startSaveTask(it as BaseActivity)
                    }
                    return
                }
            }
            if(specificDpi == optionDpi) {
                find = true
            }
        }
    }

    /**
     * Saves with the current spec and skips the memory check in refreshEditor; it does nothing
     * while detached.
     */
    override fun continueSave() {
        context?.let {
            startSaveTask(it as BaseActivity)
        }
    }

    /**
     * Restores saved state according to the message type. A specific-size save rebuilds its spec
     * from the message. Annotation and change-background saves take size and dpi from photoItem
     * when one was passed in; otherwise they size from the saved result at the current dpi and arm
     * the save dialog. Saved caption text refills the text box with the cursor placed at its end.
     */
    override fun onDecodePbFile(protoBuffer: GeneratedMessageLite<*, *>) {
        if (protoBuffer is `IDPhotosPb$SpecificSavePb`) {
            val specific = protoBuffer.specific.specific
            val specificIDPhotoPb = protoBuffer.specific
            specificIdPhoto = SpecificIDPhoto(specific, specificIDPhotoPb)
        } else if (protoBuffer is `IDPhotosPb$AnnotationSavePb`) {
            val item = photoItem
            if (item != null) {
                val annotationPhoto = SpecificIDPhoto("Annotation", 4)
                annotationPhoto.titleRes = R.string.annotation_photo
                annotationPhoto.categoryKey = "Annotation"
                annotationPhoto.dpi = item.dpi
                annotationPhoto.pixelWidth = item.pixelWidth
                annotationPhoto.pixelHeight = item.pixelHeight
                resizePhoto(annotationPhoto, annotationPhoto.dpi)
                specificIdPhoto = annotationPhoto
            } else {
                showSaveDialog = true
                createAnnotationPhoto(protoBuffer.result.width, protoBuffer.result.height)
            }
            if (!protoBuffer.isDefault) {
                val text = protoBuffer.text
                if (text != null) {
                    (viewBinding.d as AppCompatEditText).setText(text)
                    (viewBinding.d as AppCompatEditText).setSelection(text.length)
                }
            }
        } else if (protoBuffer is `IDPhotosPb$ChangeBgSavePb`) {
            if (photoItem != null) {
                // The category is ChangeBackground, but the title reuses the annotation string.
                val changeBgPhoto = SpecificIDPhoto("ChangeBackground", 4)
                changeBgPhoto.titleRes = R.string.annotation_photo
                changeBgPhoto.categoryKey = "ChangeBackground"
                changeBgPhoto.dpi = photoItem!!.dpi
                changeBgPhoto.pixelWidth = photoItem!!.pixelWidth
                changeBgPhoto.pixelHeight = photoItem!!.pixelHeight
                resizePhoto(changeBgPhoto, photoItem!!.dpi)
                specificIdPhoto = changeBgPhoto
            } else {
                showSaveDialog = true
                createAnnotationPhoto(protoBuffer.result.width, protoBuffer.result.height)
            }
            // Text is restored only when the save carried an annotation that had been changed from
            // its default.
            if (protoBuffer.containAnnotation && !protoBuffer.annotationDefault) {
                val annotationText = protoBuffer.annotationText
                if (annotationText != null) {
                    (viewBinding.d as AppCompatEditText).setText(annotationText)
                    (viewBinding.d as AppCompatEditText).setSelection(annotationText.length)
                }
            }
        }
    }
}
