/*
 * Lets the user place a portrait inside the frame of the chosen ID-photo size before choosing a
 * background colour. The Specific comes from the arguments. The portrait comes from
 * PortraitViewModel or from a bitmap binder, and PositionPhotoView displays and transforms both.
 * The seekbar scales the photo and the rotate buttons turn it. The background_cut button opens
 * SolsaRexDialogFragment, whose saved cut-out replaces the portrait both in the view model and in
 * the view. Next stores the view's matrix and edit rectangle in the arguments and navigates
 * onward. EventBus is registered from onAttach to onDetach so that size edits with a matching key
 * reach the view, and the ad banner lives from onViewCreated to onDestroyView.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import solsarex.SolsaRexDialogFragment
import app.cloth.PortraitViewModel
import app.common.AdBannerUtils
import app.editor.BaseFragment
import event.SpecificChangedEvent as SpecificPhotoEvent
import app.gallery.ui.ViewClickDispatcher
import app.seekbar.SeekbarListener
import app.ui.CutoutCallback
import com.fenvaro.cutout.model.CutoutParameter
import com.fenvaro.photos.id.R
import aidl.IBitmapAidl
import cutout.IDPhotoItemFactory
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar
import com.fenvaro.photos.id.common.widgets.HeadOutlineView
import com.fenvaro.photos.id.common.widgets.PositionPhotoView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionAdjustFragment : BaseFragment(), View.OnClickListener,
    SeekbarListener {
    var photoView: PositionPhotoView? = null
    private var seekbar: DoubleSideSeekbar? = null
    private var adjustLayout: ConstraintLayout? = null
    private var labelPrefix: String? = null
    /**
     * The seekbar value applied last, used to turn the seekbar's absolute values into the change
     * applied to the photo.
     */
    private var lastValue = 0

    override fun getNavDestinationId(): Int
        = R.id.positionAdjustFragment
    private var container: FrameLayout? = null

    private var preferences: SharedPreferences? = null
    /**
     * Whether the head-outline tip is still shown, read from "key-show-tips", which defaults to
     * true.
     */
    private var showTips = false
    val cutoutViewModel: PortraitViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read in onAttach so that the prefix is ready before onViewCreated writes the first value
        // label.
        labelPrefix = getString(R.string.values)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Registration spans the whole attachment, so events are received even while no view
        // exists; onDetach unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        container?.let {
            // The banner is destroyed with the same destination id that was used to create it in
            // onViewCreated.
            AdBannerUtils.destroyBanner(R.id.positionAdjustFragment, it,this)
        }
        // The editor's bitmap is recycled only if it is not already recycled and is not still held
        // as the original or cutout bitmap, and the editor is then dropped so it is not reused
        // with the next view.
        photoView?.apply {
            positionState?.run {
                if (bitmap != null && !bitmap!!.isRecycled &&
                    bitmap !== this@PositionAdjustFragment.originalBitmap &&
                    bitmap !== this@PositionAdjustFragment.cutoutBitmap) {
                    bitmap?.recycle()
                    bitmap = null
                }
                positionState = null
            }
        }
        // Cleared so that the next background_cut on a new view opens the dialog without earlier
        // cut-out settings.
        cutoutParameter = null
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSpecificIDPhoto(event: SpecificPhotoEvent) {
        val photo = event.photo
        // An event is accepted only when a photo is already set and its key matches;
        // TextUtils.equals also treats two null keys as equal.
        specificPhoto?.let {
            if (TextUtils.equals(photo.key, it.key)) {
                specificPhoto = photo
            } else {
                return
            }
        } ?: return
        photoView!!.run {
            positionState?.run {
                // The edited size is pushed into the editor's state and the view is redrawn off
                // the current frame.
                this.specific = photo
                postInvalidate()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_position_adjust, container, false)
    }

    /**
     * The size in use, set by applySpecific and replaced by matching update events.
     */
    var specificPhoto: SpecificIDPhoto? = null
    /**
     * The portrait as loaded, which the editor's bitmap is compared against before onDestroyView
     * recycles it.
     */
    var originalBitmap: Bitmap? = null
    /**
     * The latest saved cut-out from the dialog; background_cut prefers it over originalBitmap.
     */
    var cutoutBitmap: Bitmap? = null
    var imageUri: Uri? = null
    /**
     * Settings from the last cut-out session, fed back into the dialog the next time it opens.
     */
    var cutoutParameter: CutoutParameter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(R.id.container)
        container?.let {
            AdBannerUtils.createBanner(R.id.positionAdjustFragment, it,this)
        }
        view.findViewById<Toolbar>(R.id.positionToolBar).apply {
            setNavigationOnClickListener(
                ViewClickDispatcher(
                    13,
                    this@PositionAdjustFragment
                )
            )
        }
        photoView = view.findViewById<PositionPhotoView>(R.id.adjustPhotoView).apply {
            setHeadView(view.findViewById<HeadOutlineView>(R.id.headOutlineView))
        }
        view.findViewById<View>(R.id.btn_next).setOnClickListener(this)
        view.findViewById<AppCompatTextView>(R.id.tab_position).isSelected = true
        view.findViewById<View>(R.id.rotate_left).setOnClickListener(this)
        view.findViewById<View>(R.id.rotate_right).setOnClickListener(this)
        view.findViewById<View>(R.id.background_cut).setOnClickListener(this)
        resetButton = view.findViewById(R.id.reset)
        seekbar = view.findViewById<DoubleSideSeekbar>(R.id.position_adjust).apply {
            setOnValueChangeListener(this@PositionAdjustFragment)
        }
        valueText =
            view.findViewById<AppCompatTextView>(R.id.value).apply {
                text = "$labelPrefix 0"
            }
        adjustLayout = view.findViewById<ConstraintLayout>(R.id.seekbar_layout).also {
            it.setOnClickListener(this)
        }
        val headOutlineTip = view.findViewById<ConstraintLayout>(R.id.id_photo_head_tip)
        // On the first visit the tip is shown; tapping it writes false, so it stays hidden on
        // later visits.
        showTips = preferences!!.getBoolean("key-show-tips", true)
        if (showTips) {
            headOutlineTip.visibility = View.VISIBLE
        }
        headOutlineTip.setOnClickListener(this)
        try {
            // Missing arguments are caught and logged, leaving the screen without a size or a
            // photo.
            initIdPhotoViewByArguments(arguments ?: throw IllegalStateException("Fragment $this does not have any arguments."))
        } catch (e: IllegalStateException) {
            Log.e("PositionAdjustFragment", "initIdPhotoViewByArguments error: $e")
        }
    }

    private fun initIdPhotoViewByArguments(arguments: Bundle) {
        val specific = arguments.getParcelable<Specific<*>>("specific")
        // Both loaders run on the view's lifecycle scope and are cancelled with the view; if both
        // supply a bitmap, the later setBitmap call decides what is shown.
        viewLifecycleOwner.lifecycleScope.launch {
            applySpecific(specific)
        }
        imageUri = arguments.getParcelable("imageUri")
        if (imageUri == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                loadDefaultImage()
            }
        }

    }

    /** The size's frame, then the portrait the size screen segmented (kept by PortraitViewModel). */
    private suspend fun applySpecific(specific: Specific<*>?) {
        (specific as? SpecificIDPhoto)?.let {
            specificPhoto = it
            photoView?.setSpecific(it)
        }
        // A null portrait leaves the current bitmap untouched.
        cutoutViewModel.loadPortrait()?.let {
            originalBitmap = it
            photoView?.setBitmap(it)
        }
    }

    /** Without an image uri the photo comes from the previous screen through its bitmap binder. */
    private fun loadDefaultImage() {
        // Returns quietly when there is no binder or it is not an IBitmapAidl.
        val binder = arguments?.getBinder("bitmapBinder") as? IBitmapAidl ?: return
        binder.bitmap?.let {
            originalBitmap = it
            photoView?.setBitmap(it)
        }
    }

    private var resetButton: AppCompatImageView? = null
    private var valueText: AppCompatTextView? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                // The fragment's own arguments bundle is extended and passed on, so the size, uri
                // and binder travel with the new matrix and rectangle; nothing happens when
                // arguments or photoView are null.
                val arguments = arguments
                if (arguments != null) {
                    photoView?.let { view ->
                        arguments.putParcelable("matrixArray", MatrixValues(view.getMatrixArray()))
                        arguments.putParcelable("positionRectF", photoView!!.editRectF)
                        navigateAfterAd(R.id.action_positionAdjustFragment_to_backgroundColorFragment, arguments)
                    }
                }
            }
            R.id.id_photo_head_tip -> {
                v.visibility = View.GONE
                if (showTips) preferences!!.edit()
                    .putBoolean("key-show-tips", !showTips)
                    .apply()
            }
            R.id.seekbar_layout -> {
                // The reset button is visible only while the seekbar value is nonzero, so a tap at
                // zero does nothing.
                if (resetButton!!.visibility == View.VISIBLE) {
                    resetSeekbar()
                    photoView?.let {
                        it.positionState?.run {
                            reset()
                            it.postInvalidate()
                        }
                    }
                }
            }
            R.id.rotate_left -> {
                // Rotating first zeroes the seekbar and lastValue, so the next slider move scales
                // from a fresh start.
                resetSeekbar()
                photoView?.rotateLeft()
            }
            R.id.rotate_right -> {
                resetSeekbar()
                photoView?.rotateRight()
            }
            R.id.background_cut -> {
                activity?.apply {
                    val fragment = SolsaRexDialogFragment()
                    val bundle = Bundle()
                    bundle.putInt("SaveType", 0)
                    bundle.putBoolean("key_is_hide_shape", true)

                    // The photo sent to the dialog is chosen in order: the uri, then a saved
                    // cut-out, then the original. The AI button is hidden only in the last case.
                    if (imageUri != null)  {
                        bundle.putBoolean("isUri", true)
                        bundle.putString("imageUri", imageUri.toString())
                    } else if (cutoutBitmap != null) {
                        fragment.originalBitmap = cutoutBitmap
                    }else if(originalBitmap != null) {
                        fragment.originalBitmap = originalBitmap
                        bundle.putBoolean("key_is_show_ai_button", false)
                    }
                    // Earlier settings are restored into the dialog; without them the bundle gets
                    // key_operate_mode 1 instead.
                    cutoutParameter?.let {
                        fragment.cutoutParameter = it
                        fragment.cutoutType = it.cutoutType
                    } ?: run {
                        bundle.putInt("key_operate_mode", 1)
                    }
                    bundle.putBoolean("key_change_bar_color",true)
                    fragment.arguments = bundle
                    fragment.show(supportFragmentManager, "NewAiCutout2DialogFragment")
                    fragment.cutoutCallback = object : IDPhotoItemFactory() {
                        // The dialog reports the saved cut-out with its session settings.
                        override fun onSaved(bitmap: Bitmap?, parameter: CutoutParameter?) {
                            onSaveParameter(parameter)
                            onCompleted(bitmap, null)
                        }

                        override fun onPreview(bitmap: Bitmap?, parameter: CutoutParameter?) {}

                        override fun onClosed() {}

                        fun onSaveParameter(parameter: CutoutParameter?) {
                            cutoutParameter = parameter
                        }

                        fun onCompleted(cutoutBitmap: Bitmap?, maskBitmap: Bitmap?) {
                            cutoutBitmap?.let {
                                this@PositionAdjustFragment.cutoutBitmap = it
                                // The editor takes its portrait from the view model's store.
                                cutoutViewModel.setPortrait(it)
                                // The editor's current matrix is handed to applyTransMatrix2
                                // before the new bitmap goes in. applyCutoutBitmap is then
                                // launched on the view's scope, so it is cancelled if the view
                                // goes away.
                                val matrixArray = photoView!!.positionState!!.matrix
                                photoView!!.applyTransMatrix2(matrixArray)
                                viewLifecycleOwner.lifecycleScope.launch {
                                    photoView!!.applyCutoutBitmap(it,false)
                                }
                            }

                        }

                        fun onError(message: String?) {}

                        fun onCancelClick() {}

                    }
                }
            }
        }
    }


    /**
     * Returns the seekbar, its label and lastValue to zero without touching the photo; each caller
     * resets or rotates the photo itself.
     */
    fun resetSeekbar() {
        adjustLayout!!.isSelected = false
        adjustLayout!!.isActivated = false
        resetButton!!.visibility = View.GONE
        valueText!!.text = "$labelPrefix 0"
        seekbar!!.setValue(0)
        lastValue = 0
    }

    override fun onStartTracking() {

    }

    /**
     * Example: from lastValue 0, a value of 5 scales by 5, then 8 scales by 3, then 0 resets the
     * editor's state instead of scaling by -8. When lastValue is 0 the change equals the value, so
     * both branches agree.
     */
    override fun onValueChanged(value: Int) {
        if (value != 0) {
            adjustLayout!!.isSelected = true
            resetButton!!.visibility = View.VISIBLE
        } else {
            adjustLayout!!.isSelected = false
            resetButton!!.visibility = View.GONE
        }
        valueText!!.text = "$labelPrefix $value"
        photoView?.let {
            // Only the change since the previous value is applied to the photo
            val targetValue = if (lastValue != 0) {
                (value - lastValue).toFloat()
            } else {
                value.toFloat()
            }
            if (value == 0) {
                it.positionState?.run {
                    reset()
                    it.postInvalidate()
                }
            } else {
                it.scaleBy(targetValue)
            }
        }
        // Stored after the photo is updated, so the next call computes its change from this value.
        lastValue = value
    }

}
