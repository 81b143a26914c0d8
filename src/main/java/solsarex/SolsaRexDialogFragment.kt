/*
 * Runs a full-screen dialog for cutting a subject out of one image, with four tools: freehand
 * modes 0, 1 and 3 on mSolsaRexView, and shape mode 2 on mShapeView. onViewCreated must run first,
 * because it reads the arguments, binds every lateinit view, builds both adapters, rates the
 * device and starts loading in the background. Loading ends in applyBitmap, which installs the
 * image and, on its first call only, restores the saved CutoutParameter. AI results go through
 * updateCutoutState, which bounds the mask and decides whether AI stays enabled. The canOperate
 * flag locks the tools while a save or AI job runs, and saveResult hands the result to
 * cutoutCallback.
 */
package solsarex

import app.cutout.shape.CategoryAdapter
import app.cutout.shape.ShapeAdapter
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.aicutoutlib.view.SolsaRexBgView
import com.fenvaro.aicutoutlib.view.MySolsaRexView
import com.fenvaro.cutout.model.CutoutParameter
import com.fenvaro.cutout.view.ShapeView
import com.fenvaro.media.grapher.GrapherNativeBridge
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ads.BannerAds
import guide.CutoutStyleDialog
import helper.CaptureHelper
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import listener.CutoutViewListener
import listener.ShapeViewListener
import app.cutout.model.ShapeGroup
import app.cutout.model.ShapeItem
import popup.PopupMenuDialog
import app.specifications.scroll.ScrollListenerDelegate
import segment.PortraitSegHelper
import shape.ShapeCutoutTask
import task.AiCutoutTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import util.CpuUtils
import util.CutoutUtils
import java.util.ArrayList

/**
 * The fragment is its own listener for clicks, seek bars, layout changes, the cut-out view and the
 * shape view. It is also its own CoroutineScope, so a bare launch runs on scope.
 */
class SolsaRexDialogFragment : DialogFragment(), CutoutViewListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnLayoutChangeListener, ShapeViewListener, CoroutineScope {

    /**
     * SupervisorJob keeps one failed child from cancelling the others. Dispatchers.Main lets
     * children touch views directly. onDestroy cancels this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val logTag = "AiCutout2DialogFragment"
    /**
     * Every lateinit view below is bound in onViewCreated. Touching one earlier, including from
     * updateCutoutState, throws UninitializedPropertyAccessException.
     */
    lateinit var mSolsaRexView: MySolsaRexView
    lateinit var mCutoutCancel: AppCompatImageButton
    lateinit var ivCutoutSmearShut: AppCompatRadioButton
    lateinit var ivCutoutSmear: AppCompatRadioButton
    lateinit var ivCutoutShape: AppCompatRadioButton
    lateinit var ivCutoutRubber: AppCompatRadioButton
    lateinit var mCutoutOk: AppCompatImageButton
    lateinit var ivSolsaRexHelp: AppCompatImageView
    lateinit var ivCutoutReset: AppCompatImageView
    lateinit var mCutoutBg: SolsaRexBgView
    lateinit var llCutoutOffset: LinearLayout
    lateinit var tvCutoutOffsetSize: AppCompatTextView
    lateinit var mOffsetSeekBar: AppCompatSeekBar
    lateinit var mCutoutRecyclerTitle: RecyclerView
    lateinit var llCutoutAiOperate: LinearLayout
    lateinit var tvOffsetSize: AppCompatTextView
    lateinit var tvPaintSize: AppCompatTextView
    lateinit var mCutoutSeekBar: AppCompatSeekBar
    lateinit var ivCutoutLast: AppCompatImageView
    lateinit var ivCutoutNext: AppCompatImageView
    lateinit var mCutoutRecycler: RecyclerView
    lateinit var rlCutoutShape: LinearLayout
    lateinit var llCutoutAdjust: LinearLayout
    lateinit var mCutoutLoading: LottieAnimationView
    lateinit var ivCutoutBgSwitch: AppCompatImageView
    lateinit var ivSolsaRex: AppCompatImageView
    lateinit var mShapeView: ShapeView
    lateinit var rlCutout: RelativeLayout
    lateinit var llCutoutDegree: LinearLayout
    lateinit var tvCutoutDegreeSize: AppCompatTextView
    lateinit var mDegreeSeekBar: AppCompatSeekBar
    lateinit var tvDegreeSize: AppCompatTextView
    lateinit var ivDegreeMore: AppCompatImageView
    lateinit var ivOffsetMore: AppCompatImageView
    lateinit var tvLastValue: AppCompatTextView
    lateinit var tvNextValue: AppCompatTextView
    lateinit var llStepValue: LinearLayoutCompat
    lateinit var mBottomView: View

    /**
     * Built in onViewCreated, then refilled from shapeItems on every applyBitmap call.
     */
    var cutoutAdapter: ShapeAdapter? = null
    @JvmField
    var titleAdapter: CategoryAdapter? = null
    var popupDialog: PopupMenuDialog? = null
    /**
     * Created in onViewCreated. onDestroy drops its pending messages and sets it to null.
     */
    @JvmField
    var handler: CutoutHandler? = null

    /**
     * Read from the "SaveType" argument and passed to mSolsaRexView unchanged.
     */
    var saveType: Int = 0
    /**
     * Always equal to mCutoutSeekBar progress plus one, so progress 0 gives a size of 1.
     */
    var paintSize: Float = 25f
    var saveName: String? = null
    var isUri: Boolean = false
    var imagePath: String? = null
    var imageUri: Uri? = null
    @JvmField
    var cutoutParameter: CutoutParameter? = null
    /** The caller's cut-out kind, as its saved CutoutParameter had it. */
    @JvmField
    var cutoutType: Int = 0
    @JvmField
    var cutoutCallback: CutoutCallback? = null
    /**
     * Created in onViewCreated while useAiSegment is true. Its native handle is released once, in
     * onDestroyView.
     */
    var portraitSegHelper: PortraitSegHelper? = null
    var aiRetryCount: Int = 0
    var smearCursor: Int = 0
    @JvmField
    var aiBitmap: Bitmap? = null
    /** True once the AI bitmap is in the cut-out view (false while it loads). */
    @JvmField
    var aiLoading = false
    /**
     * Set by updateCutoutState to 1 when the AI mask is large enough and to 0 otherwise. Callers
     * only test it for a value greater than 0.
     */
    var hasAiMask: Int = 0
    /**
     * Set only when the OK button starts a save. saveResult does nothing while it is false.
     */
    var isSaving = false
    /**
     * Marks a drag in progress between onStartTrackingTouch and onStopTrackingTouch. While it is
     * true, onProgressChanged updates only the bar being dragged.
     */
    var isSeekDragging = false
    /**
     * Chooses which row modes 1 and 3 show: the offset row when true, the degree row when false.
     */
    var isOffsetMode = true
    var isHideShape = false
    var isStyle = false
    /**
     * After the first AI tap starts the loader, later taps reuse aiBitmap instead of loading
     * again.
     */
    var isAiRequested = false
    var isChangeBarColor = false
    var isDefaultBgWhite = false
    /**
     * When true, a finished save dismisses the dialog. When false, it unlocks the tools.
     */
    var isDismissCutout = true
    /**
     * Set only when the OK button starts a save. The OK and AI buttons both compare the time
     * against it to free a lock held longer than 20 seconds.
     */
    var lastAiClickTime = 0L

    /**
     * Shape groups indexed by selectedTitlePos. Each group's shapes are indexed by
     * selectedShapePos.
     */
    @JvmField
    val shapeGroups = ArrayList<ShapeGroup>()
    val titleList = ArrayList<String>()
    /** All shapes of all groups, in the order the shape list shows them. */
    @JvmField
    val shapeItems = ArrayList<ShapeItem>()
    /** The shape list was last scrolled towards its end. */
    var isScrollingForward = false
    val shapeIcons = arrayOf(
        intArrayOf(
            2131231535, 2131231536, 2131231537, 2131231538, 2131231539, 2131231540, 2131231541,
            2131231542, 2131231543, 2131231544, 2131231545, 2131231546, 2131231547, 2131231548, 2131231549,
            2131231550
        ),
        intArrayOf(2131231527, 2131231528, 2131231529, 2131231530, 2131231531, 2131231532, 2131231533, 2131231534),
        intArrayOf(
            2131231597, 2131231598, 2131231599, 2131231600, 2131231601, 2131231602, 2131231603, 2131231604,
            2131231605, 2131231606
        ),
        intArrayOf(
            2131231561, 2131231562, 2131231563, 2131231564, 2131231565, 2131231566, 2131231567, 2131231568,
            2131231569, 2131231570, 2131231571, 2131231572, 2131231573, 2131231574, 2131231575, 2131231576,
            2131231577, 2131231578, 2131231579, 2131231580, 2131231581, 2131231582, 2131231583, 2131231584,
            2131231585, 2131231586, 2131231587, 2131231588, 2131231589, 2131231590, 2131231591, 2131231592,
            2131231593, 2131231594, 2131231595, 2131231596
        ),
        intArrayOf(
            2131231607, 2131231608, 2131231609, 2131231610, 2131231611, 2131231612, 2131231613, 2131231614,
            2131231615
        ),
        intArrayOf(
            2131231551, 2131231552, 2131231553, 2131231554, 2131231555, 2131231556, 2131231557, 2131231558,
            2131231559, 2131231560
        )
    )
    val titleNames = intArrayOf(2131951975, 2131951974, 2131951978, 2131951977, 2131951979, 2131951976)
    /**
     * Index into shapeGroups. applyBitmap restores it from the parameter's L0 field.
     */
    @JvmField
    var selectedTitlePos: Int = 0
    /**
     * Index into the shapes of the selected group and into the shape adapter's rows. applyBitmap
     * restores it from K0.
     */
    @JvmField
    var selectedShapePos: Int = 0
    /**
     * Tool mode: 0 for mCutoutSmearShut, 1 for smear, 2 for shape and 3 for rubber. Both
     * updateModeUi and mSolsaRexView.setOperateMode receive it.
     */
    @JvmField
    var operateMode: Int = 1
    /**
     * Source image that applyBitmap installs. The AI loader starts only when it is non-null.
     */
    @JvmField
    var originalBitmap: Bitmap? = null
    var screenWidth: Int = 0
    /**
     * Decides which undo and redo arrows are enabled. Its starting value 3 leaves both disabled.
     */
    var cutoutStep: Int = 3
    /**
     * Tool lock. The save and AI paths clear it, and applyBitmap, resetSolsaRex and a
     * non-dismissing saveResult set it back. While it is false, most buttons return early.
     */
    var canOperate: Boolean = true
    var isReady: Boolean = true
    var aiEnabled: Boolean = true
    /**
     * Device rating from 0 to 2, computed in onViewCreated from memory and CPU speed.
     */
    var deviceLevel: Int = 0
    @JvmField
    val useAiSegment = true
    var showAiButton = true
    /**
     * Makes applyBitmap restore cutoutParameter only once. The flag drops to false after the first
     * restore.
     */
    var needsParamInit = true
    /**
     * Passed as context to the load launched in onViewCreated.
     */
    val errorHandler = CoroutineErrorHandler(this)

    companion object {
        // Runs after the AI bitmap arrives. It bounds the mask's opaque area, decides from the
        // bound size whether the mask counts, and updates the AI state to match. It always
        // finishes by calling applyBitmap with originalBitmap, which clears canOperate's lock. For
        // a 64x64 mask opaque from 16 to 40 on both axes, the grid points 16, 32 and 48 give the
        // box 16,16,48,48.
        @JvmStatic
        fun updateCutoutState(fragment: SolsaRexDialogFragment) {
            val bitmap = fragment.aiBitmap
            val rect = RectF()
            if (bitmap != null) {
                // Scan a 16px grid for the bounds of the opaque area
                var left = bitmap.width
                var top = bitmap.height
                var right = 0
                var bottom = 0
                // Only grid points at 16, 32 and so on are tested. Row 0 and column 0 are read
                // only as the above and left neighbours.
                for (px in 16 until bitmap.width step 16) {
                    for (py in 16 until bitmap.height step 16) {
                        val pixel = bitmap.getPixel(px, py)
                        val abovePixel = bitmap.getPixel(px, py - 16)
                        val leftPixel = bitmap.getPixel(px - 16, py)
                        val isClear = if (Color.alpha(pixel) == 0) 1 else 0
                        val isAboveClear = if (Color.alpha(abovePixel) == 0) 1 else 0
                        val isLeftClear = if (Color.alpha(leftPixel) == 0) 1 else 0
                        // A top edge is a clear pixel above an opaque one. top keeps the smallest
                        // such row.
                        if (isAboveClear != 0 && isClear == 0 && py <= top) {
                            top = py
                        } else {
                            // This block is skipped only when the pixel above is opaque, this one
                            // is clear and py is at least bottom. That case is a bottom edge and
                            // sets bottom directly.
                            if (isAboveClear != 0 || isClear == 0 || py < bottom) {
                                // A left edge is an opaque pixel with a clear left neighbour.
                                // right is set one grid step past the last opaque column, at the
                                // first clear pixel.
                                if (isClear == 0 && isLeftClear != 0 && px <= left) {
                                    left = px
                                    continue
                                }
                                if (isClear != 0 && isLeftClear == 0 && px >= right) {
                                    right = px
                                    continue
                                }
                                // Reaching bottom = py through this path needs an opaque pixel, an
                                // opaque pixel above and a row beyond the current bottom.
                                if (isAboveClear != 0 || isClear != 0 || py <= bottom) {
                                    continue
                                }
                            }
                            bottom = py
                        }
                    }
                }
                // If no right or bottom edge was found, rect stays empty with width 0, so hasMask
                // becomes 0.
                if (right != 0 && bottom != 0) {
                    rect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
                }
            }
            // The mask counts only if its bounds exceed an eighth of the bitmap in both directions
            val hasMask: Int
            if (fragment.aiBitmap != null) {
                val width = rect.width()
                val widthBitmap = fragment.aiBitmap!!
                // The limits use integer division. For a 100-pixel-wide bitmap the bound must be
                // wider than 12 pixels.
                if (width > widthBitmap.width / 8) {
                    val height = rect.height()
                    val heightBitmap = fragment.aiBitmap!!
                    hasMask = if (height > heightBitmap.height / 8) 1 else 0
                } else {
                    hasMask = 0
                }
            } else {
                hasMask = 0
            }
            fragment.hasAiMask = hasMask
            fragment.mSolsaRexView.setAiBitmap(fragment.aiBitmap)
            val parameter = fragment.cutoutParameter
            // When the restored parameter's F0 is set, only the reset button changes here, and
            // aiEnabled keeps its value.
            if (parameter != null && parameter.F0) {
                fragment.ivCutoutReset.isSelected = false
            } else if (fragment.hasAiMask > 0) {
                fragment.aiEnabled = true
                fragment.ivCutoutReset.isSelected = true
                fragment.mSolsaRexView.setSave(false)
                val cutoutView = fragment.mSolsaRexView
                // The task is started only while X1 is 0.
                if (cutoutView.X1 == 0) {
                    AiCutoutTask(cutoutView, 0).execute(*arrayOf<String>())
                }
            } else {
                fragment.mSolsaRexView.setUseAi(false)
                fragment.aiEnabled = false
            }
            // This call installs the image and sets canOperate back to true, which releases the
            // lock set by the AI button.
            fragment.applyBitmap(fragment.originalBitmap)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(2131492985, group, false)
    }

    /**
     * Dropping the handler's messages stops delayed work, such as the 30-second message from
     * onViewCreated, from reaching a destroyed fragment. Cancelling scope stops the load launched
     * with launch.
     */
    override fun onDestroy() {
        super.onDestroy()
        val currentHandler = handler
        if (currentHandler != null) {
            currentHandler.removeCallbacksAndMessages(null)
            handler = null
        }
        scope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cutoutCallback?.onCutoutDestroyed()
        val segHelper = portraitSegHelper
        // initialized is cleared before the release, so a second onDestroyView does not free the
        // handle again.
        if (segHelper != null && segHelper.initialized) {
            segHelper.initialized = false
            val segHandle = segHelper.handle
            if (segHandle != null) {
                GrapherNativeBridge.releasePortraitSeg(segHandle.toLong())
            }
        }
    }

    /**
     * Styles the dialog window unless the "key_style" argument was set.
     */
    override fun onStart() {
        super.onStart()
        if (!isStyle) {
            val dialog = this.dialog!!
            val window = dialog.window
            if (window != null) {
                // The value 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so the area behind
                // the dialog is not dimmed.
                window.clearFlags(2)
                window.decorView.setPadding(0, 0, 0, 0)
                if (isChangeBarColor) {
                    window.setBackgroundDrawable(ColorDrawable(0))
                    val attributes = window.attributes
                    // -1 is MATCH_PARENT and gravity 80 is Gravity.BOTTOM.
                    attributes.width = -1
                    attributes.height = -1
                    attributes.gravity = 80
                    attributes.windowAnimations = android.R.style.Animation_InputMethod
                    window.attributes = attributes
                    val barWindow = this.dialog!!.window!!
                    // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE plus SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                    // so content may be drawn under the status bar that is coloured next.
                    barWindow.decorView.systemUiVisibility = 1280
                    val barColor = requireActivity().getColor(2131099742)
                    barWindow.navigationBarColor = barColor
                    barWindow.statusBarColor = barColor
                } else {
                    // Without bar colouring, the window is sized to the display's pixel width and
                    // height rather than MATCH_PARENT.
                    window.setBackgroundDrawable(ColorDrawable(0))
                    val attributes = window.attributes
                    val metrics = DisplayMetrics()
                    window.windowManager.defaultDisplay.getMetrics(metrics)
                    val widthPixels = metrics.widthPixels
                    val heightPixels = metrics.heightPixels
                    attributes.width = widthPixels
                    attributes.height = heightPixels
                    attributes.gravity = 80
                    attributes.windowAnimations = android.R.style.Animation_InputMethod
                    window.attributes = attributes
                }
            }
        }
    }

    /**
     * Reads the arguments, binds views and listeners, rates the device, sets up the shape and
     * category lists, applies the first seek-bar values and the first mode, and starts the
     * background load.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        val arguments: BaseBundle? = this.arguments
        var s = ""
        if (arguments != null) {
            saveType = arguments.getInt("SaveType", 0)
            saveName = arguments.getString("SaveName", "")
            val uriString = arguments.getString("imageUri", "")
            isUri = arguments.getBoolean("isUri", false)
            // Each missing key falls back to the field's current value, so a caller can set a
            // field before showing the dialog and omit the argument.
            operateMode = arguments.getInt("key_operate_mode", operateMode)
            aiEnabled = arguments.getBoolean("key_ai_state", aiEnabled)
            showAiButton = arguments.getBoolean("key_is_show_ai_button", true)
            isHideShape = arguments.getBoolean("key_is_hide_shape", isHideShape)
            isStyle = arguments.getBoolean("key_style", isStyle)
            isDismissCutout = arguments.getBoolean("key_dismiss_cutout", isDismissCutout)
            isChangeBarColor = arguments.getBoolean("key_change_bar_color", isChangeBarColor)
            isDefaultBgWhite = arguments.getBoolean("key_default_background_white", isDefaultBgWhite)
            if (!TextUtils.isEmpty(uriString)) {
                imageUri = Uri.parse(uriString)
            }
            val path = arguments.getString("imagePath")
            if (!TextUtils.isEmpty(path)) {
                imagePath = path
            }
            if (!isStyle) {
                val activity: Activity = requireActivity()
                val color = requireActivity().getColor(2131099742)
                val window = activity.window
                window.statusBarColor = color
                window.navigationBarColor = color
            }
        }
        // dismiss() does not stop this method, so the rest of the setup still runs.
        if (imageUri == null && TextUtils.isEmpty(imagePath) && originalBitmap == null) {
            dismiss()
        }
        val layout = view.findViewById<ConstraintLayout>(2131297164)
        mSolsaRexView = view.findViewById(2131296724)
        mCutoutCancel = view.findViewById(2131296499)
        ivCutoutSmear = view.findViewById(2131296760)
        ivCutoutShape = view.findViewById(2131296758)
        ivCutoutRubber = view.findViewById(2131296756)
        ivSolsaRexHelp = view.findViewById(2131296500)
        mCutoutOk = view.findViewById(2131296501)
        mCutoutBg = view.findViewById(2131296731)
        mCutoutSeekBar = view.findViewById(2131296757)
        ivCutoutLast = view.findViewById(2131296741)
        ivCutoutNext = view.findViewById(2131296746)
        rlCutoutShape = view.findViewById(2131297508)
        mCutoutRecycler = view.findViewById(2131296753)
        llCutoutAdjust = view.findViewById(2131297149)
        mCutoutLoading = view.findViewById(2131296743)
        ivCutoutSmearShut = view.findViewById(2131296761)
        ivCutoutReset = view.findViewById(2131296755)
        llCutoutOffset = view.findViewById(2131297152)
        tvCutoutOffsetSize = view.findViewById(2131296872)
        mOffsetSeekBar = view.findViewById(2131296749)
        mCutoutRecyclerTitle = view.findViewById(2131296754)
        tvOffsetSize = view.findViewById(2131297853)
        tvPaintSize = view.findViewById(2131297854)
        val linearLayout = view.findViewById<LinearLayout>(2131296752)
        llCutoutAiOperate = view.findViewById(2131297150)
        ivCutoutBgSwitch = view.findViewById(2131296732)
        ivSolsaRex = view.findViewById(2131296498)
        mShapeView = view.findViewById(2131296759)
        rlCutout = view.findViewById(2131297506)
        rlCutout.addOnLayoutChangeListener(this)
        llCutoutDegree = view.findViewById(2131297151)
        tvCutoutDegreeSize = view.findViewById(2131296871)
        mDegreeSeekBar = view.findViewById(2131296737)
        tvDegreeSize = view.findViewById(2131297843)
        ivDegreeMore = view.findViewById(2131296736)
        ivOffsetMore = view.findViewById(2131296748)
        tvLastValue = view.findViewById(2131296742)
        tvNextValue = view.findViewById(2131296747)
        llStepValue = view.findViewById(2131296762)
        mBottomView = view.findViewById(2131296734)
        val constraintLayout = view.findViewById<ConstraintLayout>(2131296730)
        mCutoutCancel.setOnClickListener(this)
        ivCutoutSmearShut.setOnClickListener(this)
        ivCutoutSmear.setOnClickListener(this)
        ivCutoutShape.setOnClickListener(this)
        ivCutoutRubber.setOnClickListener(this)
        mCutoutOk.setOnClickListener(this)
        mCutoutSeekBar.setOnSeekBarChangeListener(this)
        mOffsetSeekBar.setOnSeekBarChangeListener(this)
        ivCutoutLast.setOnClickListener(this)
        ivCutoutNext.setOnClickListener(this)
        tvCutoutOffsetSize.setOnClickListener(this)
        tvCutoutDegreeSize.setOnClickListener(this)
        mDegreeSeekBar.setOnSeekBarChangeListener(this)
        ivCutoutReset.setOnClickListener(this)
        ivSolsaRexHelp.setOnClickListener(this)
        ivCutoutBgSwitch.setOnClickListener(this)
        mSolsaRexView.setCutoutViewListener(this)
        mShapeView.setShapeViewListener(this)
        ivSolsaRex.setOnClickListener(this)
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setOnKeyListener(KeyDismissListener(this))
        }
        // -1 is MATCH_PARENT, so rlCutout fills its ConstraintLayout parent.
        val cutoutLayout = rlCutout
        val layoutParams = cutoutLayout.layoutParams
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.width = -1
        params.height = -1
        cutoutLayout.layoutParams = params
        if (cutoutCallback == null) {
            dismissAllowingStateLoss()
        }
        // Created before the 30-second message below is posted to it.
        handler = CutoutHandler(this)
        val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        defaultSharedPreferences.getBoolean("key_is_first_load", true)
        // Estimate the device level from total memory and the highest CPU frequency
        val context = requireActivity()
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService("activity") as ActivityManager).getMemoryInfo(info)
        // 1048576 bytes is one MiB. A device reporting about 3584 MiB gets memoryLevel 2.
        val totalMb = info.totalMem / 1048576L
        val memoryLevel: Int = if (totalMb <= 2000L) {
            0
        } else if (totalMb <= 3000L) {
            1
        } else if (totalMb <= 4000L) {
            2
        } else if (totalMb <= 6000L) {
            3
        } else {
            4
        }
        l1@ run {
            try {
                val fileReader = FileReader("/proc/cpuinfo")
                val bufferedReader = BufferedReader(fileReader)
                try {
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        s = line
                    }
                } finally {
                    bufferedReader.close()
                }
                if (s.contains("Hardware")) {
                    val hardware = s.split(Regex(":\\s+"), 2)[1]
                    return@run
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val hardware = Build.HARDWARE
        }
        // Holds the highest cpuinfo_max_freq value in kHz, as the Linux cpufreq sysfs reports it.
        // It stays -1 when nothing can be read.
        var maxFreq: Int
        try {
            var cpuIndex = 0
            maxFreq = -1
            while (true) {
                var cpuCount: Int
                try {
                    // The core count is read again on each pass. It comes from "possible", then
                    // "present", then the number of entries that match CpuUtils.cpuFilter.
                    cpuCount = CpuUtils.readCoreCount("/sys/devices/system/cpu/possible")
                    if (cpuCount == -1) {
                        cpuCount = CpuUtils.readCoreCount("/sys/devices/system/cpu/present")
                    }
                    if (cpuCount == -1) {
                        cpuCount = File("/sys/devices/system/cpu/").listFiles(CpuUtils.cpuFilter).size
                    }
                } catch (e: SecurityException) {
                    cpuCount = -1
                } catch (e: NullPointerException) {
                    cpuCount = -1
                }
                if (cpuIndex < cpuCount) {
                    // Cores whose file is missing or unreadable are skipped, and the loop moves on
                    // to the next index.
                    val path = "/sys/devices/system/cpu/cpu" + cpuIndex + "/cpufreq/cpuinfo_max_freq"
                    val file = File(path)
                    if (file.exists() && file.canRead()) {
                        val bs = ByteArray(128)
                        val stream = FileInputStream(file)
                        try {
                            stream.read(bs)
                            var length = 0
                            // Only the leading digits are parsed, which drops the newline that
                            // ends the file.
                            while (Character.isDigit(bs[length].toInt()) && length < 128) {
                                length++
                            }
                            // An empty file gives an empty string, and toInt then throws
                            // NumberFormatException, which the next catch ignores.
                            val freq = String(bs, 0, length).toInt()
                            if (freq > maxFreq) {
                                maxFreq = freq
                            }
                        } catch (e: NumberFormatException) {
                        } finally {
                            stream.close()
                        }
                    }
                    cpuIndex++
                    continue
                }
                if (maxFreq == -1) {
                    // Fall back to the "cpu MHz" entry of /proc/cpuinfo
                    val stream = FileInputStream("/proc/cpuinfo")
                    var mhz = -1
                    try {
                        val bs = ByteArray(1024)
                        try {
                            val read = stream.read(bs)
                            var index = 0
                            search@ while (index < read) {
                                val b = bs[index]
                                // A match may start at the first byte or just after a newline, so
                                // "cpu MHz" is matched only at the start of a line.
                                if (b.toInt() == 10 || index == 0) {
                                    if (b.toInt() == 10) {
                                        index++
                                    }
                                    for (pos in index until read) {
                                        val offset = pos - index
                                        if (bs[pos] != "cpu MHz"[offset].code.toByte()) {
                                            break
                                        }
                                        // offset 6 is the last of the seven characters of "cpu
                                        // MHz", so the whole key has matched.
                                        if (offset == 6) {
                                            mhz = CpuUtils.extractNumber(pos, bs)
                                            break@search
                                        }
                                    }
                                }
                                index++
                            }
                        } catch (e: IOException) {
                        } catch (e: NumberFormatException) {
                        }
                    } catch (e: Throwable) {
                        stream.close()
                        throw e
                    }
                    // Converts MHz to kHz. If no line matched, mhz stays -1 and -1000 never beats
                    // maxFreq.
                    val freq = mhz * 1000
                    if (freq > maxFreq) {
                        maxFreq = freq
                    }
                    stream.close()
                }
                break
            }
        } catch (e: IOException) {
            maxFreq = -1
        }
        // A maxFreq of -1 gives 0 here, which rates the CPU as level 0.
        val maxMhz = maxFreq / 1000
        val cpuLevel: Int = if (maxMhz <= 1600) {
            0
        } else if (maxMhz <= 2000) {
            1
        } else if (maxMhz <= 2500) {
            2
        } else {
            3
        }
        // Memory level 0 or 1, or CPU level 0, gives 0. Memory level 2 with a CPU level of at
        // least 1 gives 1. Memory level 3 or 4 gives 2 when the CPU level is above 1, and 1
        // otherwise. For example, about 7600 MiB and 2800 MHz give 2.
        var level: Int
        if (memoryLevel != 0) {
            level = 1
            if (memoryLevel != 1 && cpuLevel != 0) {
                if (memoryLevel != 2 || cpuLevel < 1) {
                    level = if (memoryLevel > 2) (if (cpuLevel > 1) 2 else 1) else -1
                }
            } else {
                level = 0
            }
        } else {
            level = 0
        }
        deviceLevel = level
        val transformed = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(20)))
        val requestOptions = transformed as RequestOptions
        Glide.with(this).`as`(Drawable::class.java).apply(requestOptions)
        val adapterContext = requireActivity()
        val shapeAdapter = ShapeAdapter()
        shapeAdapter.items = ArrayList()
        shapeAdapter.selectedPosition = -1
        shapeAdapter.previousPosition = 0
        shapeAdapter.inflater = LayoutInflater.from(adapterContext)
        val windowManager = adapterContext.getSystemService("window") as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // One sixth of the screen width fits six shape cells across, so a 1080-pixel screen gives
        // 180-pixel cells.
        shapeAdapter.itemWidth = metrics.widthPixels / 6
        cutoutAdapter = shapeAdapter
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which makes both lists scroll sideways.
        val manager = LinearLayoutManager(adapterContext, 0, false)
        mCutoutRecycler.layoutManager = manager
        mCutoutRecycler.adapter = cutoutAdapter
        cutoutAdapter!!.fragment = this
        mCutoutRecycler.addOnScrollListener(ScrollListenerDelegate(3, this))
        val activity = requireActivity()
        val categoryAdapter = CategoryAdapter()
        categoryAdapter.items = ArrayList()
        categoryAdapter.selectedPosition = 0
        categoryAdapter.previousPosition = 0
        categoryAdapter.context = activity
        categoryAdapter.inflater = LayoutInflater.from(activity)
        titleAdapter = categoryAdapter
        val titleManager = LinearLayoutManager(activity, 0, false)
        mCutoutRecyclerTitle.layoutManager = titleManager
        mCutoutRecyclerTitle.adapter = titleAdapter
        titleAdapter!!.fragment = this
        mSolsaRexView.setSaveType(saveType)
        mSolsaRexView.setSaveName(saveName)
        mShapeView.setSaveName(saveName)
        // Mirrors the +1 rule of onProgressChanged, so the label and the view agree before any
        // drag.
        val size = mCutoutSeekBar.progress.toFloat() + 1
        paintSize = size
        tvPaintSize.text = size.toInt().toString()
        mSolsaRexView.setPaintSize(paintSize)
        mSolsaRexView.setDrawMode(true)
        mSolsaRexView.invalidate()
        // The switch's selected state decides which bitmap is used. mSolsaRexView.s receives true
        // when the switch is unselected.
        if (isDefaultBgWhite) {
            ivCutoutBgSwitch.isSelected = false
            val bitmap = BitmapFactory.decodeResource(resources, 2131231081)
            mCutoutBg.setCutoutBackgroundBitmap(bitmap)
            mSolsaRexView.s(bitmap, !ivCutoutBgSwitch.isSelected)
        } else {
            ivCutoutBgSwitch.isSelected = true
        }
        // Visibility 4 is INVISIBLE. updateModeUi shows the panel again for modes 1 and 3.
        llCutoutAdjust.visibility = 4
        // With cutoutStep at its starting value of 3, this disables both arrows.
        updateLastNextState()
        updateModeUi(operateMode)
        mSolsaRexView.setOperateMode(operateMode)
        // Visibility 0 is VISIBLE. applyBitmap hides the spinner again with GONE.
        mCutoutLoading.visibility = 0
        val screenManager = requireContext().getSystemService("window") as WindowManager
        val screenMetrics = DisplayMetrics()
        screenManager.defaultDisplay.getMetrics(screenMetrics)
        screenWidth = screenMetrics.widthPixels
        if (useAiSegment) {
            ivSolsaRex.isSelected = aiEnabled
            requireContext()
            portraitSegHelper = PortraitSegHelper()
        } else {
            aiEnabled = false
            ivSolsaRex.isSelected = false
        }
        if (!showAiButton) {
            ivSolsaRex.visibility = 8
        }
        // Posts message 2 to handler after 30 seconds. onDestroy clears it if the fragment goes
        // away first.
        handler?.sendEmptyMessageDelayed(2, 30000L)
        val loadBlock = TouchListener(this, null)
        // Runs on scope, through the coroutineContext override, with errorHandler attached, so
        // onDestroy cancels it.
        launch(errorHandler, block = loadBlock)
        if (isHideShape) {
            ivCutoutShape.visibility = 8
        }
        val resources = requireActivity().resources
        // mBottomView is shown only when the platform's navigation_bar_height dimension is zero.
        if (resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android")) > 0) {
            mBottomView.visibility = 8
        } else {
            mBottomView.visibility = 0
        }
    }

    /**
     * Makes this fragment's own launch calls run on scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Dispatches on the id of the clicked view. Most tools act only when mSolsaRexView.o1 is true
     * and canOperate allows it.
     */
    override fun onClick(view: View?) {
        val id = view!!.id
        if (id == 2131296499) {
            if (!canOperate) {
                return
            }
            showPopupMenu()
        } else {
            if (id == 2131296501) {
                // If the lock has been held for more than 20 seconds since the last save started,
                // resetSolsaRex frees it before this click is judged.
                if (!canOperate && System.currentTimeMillis() - lastAiClickTime > 20000L) {
                    resetSolsaRex()
                }
                if (mSolsaRexView.o1 && canOperate) {
                    // A visible spinner, at visibility 0, means a load or save is still running,
                    // so the click is ignored.
                    if (mCutoutLoading.visibility != 0) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The time is stored even for rejected taps. So after taps at 0 and 300
                        // ms, a tap at 700 ms is still rejected, because only 400 ms have passed
                        // since the previous tap.
                        val allowed = if (currentTimeMillis - BannerAds.lastClickTime >= 500) 1 else 0
                        BannerAds.lastClickTime = currentTimeMillis
                        if (allowed != 0) {
                            isSaving = true
                            mCutoutLoading.visibility = 0
                            mSolsaRexView.setSave(true)
                            // Shape mode saves through mShapeView with ShapeCutoutTask. Every
                            // other mode saves through mSolsaRexView with AiCutoutTask. Each task
                            // starts only while the view's e1 or X1 is 0.
                            if (operateMode == 2) {
                                val shapeView = mShapeView
                                if (shapeView.e1 == 0) {
                                    ShapeCutoutTask(2, shapeView).execute(*arrayOf<String>())
                                }
                            } else {
                                val cutoutView = mSolsaRexView
                                if (cutoutView.X1 == 0) {
                                    AiCutoutTask(cutoutView, 0).execute(*arrayOf<String>())
                                }
                            }
                            // Blocks every tool until applyBitmap or resetSolsaRex sets canOperate
                            // back to true.
                            canOperate = false
                            lastAiClickTime = System.currentTimeMillis()
                            return
                        }
                        return
                    }
                }
                return
            }
            if (id == 2131296500) {
                val context = requireContext()
                val helpDialog = CutoutStyleDialog(context)
                helpDialog.items = ArrayList()
                helpDialog.images = intArrayOf(2131231087, 2131231088, 2131231089)
                helpDialog.isSolsaRex = true
                helpDialog.context = context
                helpDialog.inflater = LayoutInflater.from(context)
                helpDialog.show()
            } else if (id == 2131296761) {
                // Mode 0 disables the size seek bar, the only difference from the smear and rubber
                // branches besides the mode number.
                if (!mSolsaRexView.o1 || !canOperate) {
                    return
                }
                llCutoutAiOperate.visibility = 0
                rlCutoutShape.visibility = 8
                operateMode = 0
                mCutoutSeekBar.isEnabled = false
                mSolsaRexView.setDrawMode(true)
                mSolsaRexView.invalidate()
                mSolsaRexView.setOperateMode(operateMode)
                ivCutoutBgSwitch.visibility = 0
                mShapeView.visibility = 8
                mSolsaRexView.visibility = 0
                updateModeUi(operateMode)
            } else if (id == 2131296760) {
                if (!mSolsaRexView.o1 || !canOperate) {
                    return
                }
                llCutoutAiOperate.visibility = 0
                operateMode = 1
                rlCutoutShape.visibility = 8
                mCutoutSeekBar.isEnabled = true
                mSolsaRexView.setDrawMode(true)
                mSolsaRexView.invalidate()
                mSolsaRexView.setOperateMode(operateMode)
                ivCutoutBgSwitch.visibility = 0
                mShapeView.visibility = 8
                mSolsaRexView.visibility = 0
                updateModeUi(operateMode)
            } else if (id == 2131296756) {
                if (!mSolsaRexView.o1 || !canOperate) {
                    return
                }
                llCutoutAiOperate.visibility = 0
                operateMode = 3
                rlCutoutShape.visibility = 8
                mCutoutSeekBar.isEnabled = true
                mSolsaRexView.setDrawMode(true)
                mSolsaRexView.invalidate()
                ivCutoutBgSwitch.visibility = 0
                mSolsaRexView.setOperateMode(operateMode)
                mShapeView.visibility = 8
                mSolsaRexView.visibility = 0
                updateModeUi(operateMode)
            } else if (id == 2131296758) {
                if (!mSolsaRexView.o1 || !canOperate) {
                    return
                }
                llCutoutAiOperate.visibility = 4
                operateMode = 2
                rlCutoutShape.visibility = 0
                ivCutoutBgSwitch.visibility = 8
                mSolsaRexView.setOperateMode(operateMode)
                // Both indexes are bounds-checked, so a stale selection leaves the shape path
                // unchanged.
                val list = shapeGroups
                if (selectedTitlePos < list.size) {
                    val shapes = list[selectedTitlePos].shapes
                    if (shapes != null && selectedShapePos < shapes.size) {
                        mShapeView.setShapePath((list[selectedTitlePos].shapes[selectedShapePos] as ShapeItem).path)
                    }
                }
                val adapter = cutoutAdapter!!
                val shapePos = selectedShapePos
                // Notifying both the old and the new row moves the highlight to the selected
                // shape.
                adapter.previousPosition = adapter.selectedPosition
                adapter.selectedPosition = shapePos
                adapter.notifyItemChanged(adapter.previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                updateModeUi(operateMode)
                mShapeView.visibility = 0
                // The paint view is made INVISIBLE here, while applyBitmap makes it GONE in the
                // same mode.
                mSolsaRexView.visibility = 4
            } else if (id == 2131296741) {
                val cutoutView = mSolsaRexView
                if (!cutoutView.o1 || !canOperate) {
                    return
                }
                // n() and o() return the new step value, which then sets the arrows and the size
                // labels.
                cutoutStep = cutoutView.n()
                updateLastNextState()
                mSolsaRexView.setDrawMode(true)
                val lastSize = mSolsaRexView.lastSize
                updateStepText(lastSize, mSolsaRexView.nextSize)
            } else if (id == 2131296746) {
                val cutoutView = mSolsaRexView
                if (!cutoutView.o1 || !canOperate) {
                    return
                }
                cutoutStep = cutoutView.o()
                updateLastNextState()
                val lastSize = mSolsaRexView.lastSize
                updateStepText(lastSize, mSolsaRexView.nextSize)
                mSolsaRexView.setDrawMode(true)
                mSolsaRexView.invalidate()
            } else if (id == 2131296755) {
                // Turns AI off, calls p() on the cut-out view and clears both step labels.
                // canOperate is not checked here.
                ivCutoutReset.isSelected = false
                ivCutoutLast.isEnabled = false
                ivCutoutNext.isEnabled = false
                ivSolsaRex.isSelected = false
                mSolsaRexView.invalidate()
                mSolsaRexView.setDrawMode(true)
                aiEnabled = false
                mSolsaRexView.setUseAi(false)
                mSolsaRexView.p()
                updateStepText(0, 0)
            } else if (id == 2131296732) {
                val bitmap: Bitmap
                // Toggles the switch and picks the matching background. The view gets the inverse
                // of the new selected state, as in onViewCreated.
                if (ivCutoutBgSwitch.isSelected) {
                    ivCutoutBgSwitch.isSelected = false
                    bitmap = BitmapFactory.decodeResource(resources, 2131231081)
                } else {
                    ivCutoutBgSwitch.isSelected = true
                    bitmap = BitmapFactory.decodeResource(resources, 2131231689)
                }
                mCutoutBg.setCutoutBackgroundBitmap(bitmap)
                mSolsaRexView.s(bitmap, !ivCutoutBgSwitch.isSelected)
            } else {
                if (id == 2131296498) {
                    // Uses the same 20-second lock recovery as the OK button.
                    if (!canOperate && System.currentTimeMillis() - lastAiClickTime > 20000L) {
                        resetSolsaRex()
                    }
                    if (mSolsaRexView.o1 && canOperate) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Keeps its own click time in CutoutUtils, separate from the OK button's
                        // BannerAds time, with the same 500 ms rule.
                        val allowed = if (currentTimeMillis - CutoutUtils.lastClickTime >= 500) 1 else 0
                        CutoutUtils.lastClickTime = currentTimeMillis
                        if (allowed != 0) {
                            mSolsaRexView.setChangeAi(true)
                            if (!ivSolsaRex.isSelected) {
                                aiEnabled = true
                                ivSolsaRex.isSelected = true
                                mSolsaRexView.setUseAi(true)
                                ivCutoutReset.isSelected = true
                                // With a bitmap already loaded, turning AI on sticks only if
                                // updateCutoutState found a large enough mask. Otherwise the
                                // selection is undone at once.
                                if (aiBitmap != null && isAiRequested) {
                                    if (hasAiMask > 0) {
                                        mSolsaRexView.invalidate()
                                    } else {
                                        ivSolsaRex.isSelected = false
                                        mSolsaRexView.setUseAi(false)
                                        ivCutoutReset.isSelected = false
                                    }
                                } else {
                                    isAiRequested = true
                                    mCutoutLoading.visibility = 0
                                    // The loader runs on Dispatchers.Default in lifecycleScope,
                                    // not in scope, while canOperate stays false until applyBitmap
                                    // runs.
                                    if (originalBitmap != null) {
                                        canOperate = false
                                        lifecycleScope.launch(Dispatchers.Default, block = SolsaRexLoader(this, null))
                                    }
                                }
                            } else {
                                aiEnabled = false
                                mSolsaRexView.setUseAi(false)
                                ivSolsaRex.isSelected = false
                                mSolsaRexView.invalidate()
                            }
                            // Every AI toggle, on or off, clears undo and redo and calls p() on
                            // the cut-out view.
                            ivCutoutLast.isEnabled = false
                            ivCutoutNext.isEnabled = false
                            updateStepText(0, 0)
                            mSolsaRexView.p()
                            return
                        }
                    }
                    return
                }
                // These two labels switch between the offset row and the degree row, and record
                // the choice in isOffsetMode.
                if (id == 2131296872) {
                    isOffsetMode = false
                    llCutoutDegree.visibility = 0
                    llCutoutOffset.visibility = 8
                } else if (id == 2131296871) {
                    isOffsetMode = true
                    llCutoutDegree.visibility = 8
                    llCutoutOffset.visibility = 0
                }
            }
        }
    }

    /**
     * During a drag only the dragged bar is applied. Any other change, such as a call to
     * setProgress, applies all three bars again.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (isSeekDragging) {
            if (bar!!.id == 2131296757) {
                mSolsaRexView.setShowPoint(true)
                val size = progress.toFloat() + 1
                paintSize = size
                mSolsaRexView.setPaintSize(size)
                mSolsaRexView.invalidate()
                tvPaintSize.text = paintSize.toInt().toString()
            } else if (bar.id == 2131296749) {
                mSolsaRexView.setShowPoint(true)
                // The offset is the negative of the progress in dp, turned into pixels by
                // CutoutUtils.dpToPx.
                val offset = -bar.progress
                mSolsaRexView.setOffset(CutoutUtils.dpToPx(requireActivity(), offset))
                tvOffsetSize.text = "" + bar.progress
            } else if (bar.id == 2131296737) {
                // The gradient width is progress/6 below API 28 and progress/3 from API 28 on,
                // using integer division. A progress of 30 gives 5 or 10.
                if (Build.VERSION.SDK_INT < 28) {
                    mSolsaRexView.setGradientWidth(progress / 6)
                } else {
                    mSolsaRexView.setGradientWidth(progress / 3)
                }
                tvDegreeSize.text = progress.toString()
            }
        } else {
            // Applies size, offset and gradient together so the view matches all three bars after
            // a change made in code.
            val size = mCutoutSeekBar.progress.toFloat() + 1
            paintSize = size
            mSolsaRexView.setPaintSize(size)
            tvPaintSize.text = paintSize.toInt().toString()
            val offsetProgress = mOffsetSeekBar.progress
            mSolsaRexView.setOffset(-CutoutUtils.dpToPx(requireActivity(), offsetProgress).toFloat())
            tvOffsetSize.text = "" + offsetProgress
            val degreeProgress = mDegreeSeekBar.progress
            if (Build.VERSION.SDK_INT < 28) {
                mSolsaRexView.setGradientWidth(degreeProgress / 6)
            } else {
                mSolsaRexView.setGradientWidth(degreeProgress / 3)
            }
            tvDegreeSize.text = "" + degreeProgress
            mSolsaRexView.invalidate()
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        isSeekDragging = true
    }

    /**
     * Ends the drag, hides the point preview shown while dragging and applies the final offset or
     * gradient width once more.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        isSeekDragging = false
        // The offset bar is handled only while the fragment is attached, because requireActivity()
        // would throw otherwise.
        if (bar!!.id == 2131296749 && activity != null) {
            mSolsaRexView.setShowPoint(false)
            val offset = -bar.progress
            mSolsaRexView.setOffset(CutoutUtils.dpToPx(requireActivity(), offset))
            tvOffsetSize.text = "" + bar.progress
        } else if (bar.id == 2131296757) {
            mSolsaRexView.setShowPoint(false)
            mSolsaRexView.invalidate()
        } else if (bar.id == 2131296737) {
            if (Build.VERSION.SDK_INT < 28) {
                mSolsaRexView.setGradientWidth(bar.progress / 6)
            } else {
                mSolsaRexView.setGradientWidth(bar.progress / 3)
            }
            tvDegreeSize.text = bar.progress.toString()
        }
    }

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {}

    /**
     * Builds a plain Dialog with the theme resource 2131951964's sibling style id 2132017477,
     * which onStart then sizes unless "key_style" is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), 2132017477)
    }

    /**
     * Frees the tool lock and discards the AI bitmap. It then reinstalls the original image and
     * shows a short toast, since a Toast length of 0 is LENGTH_SHORT.
     */
    fun resetSolsaRex() {
        canOperate = true
        aiBitmap = null
        mSolsaRexView.setAiBitmap(null)
        applyBitmap(originalBitmap)
        mSolsaRexView.setUseAi(false)
        Toast.makeText(requireActivity(), 2131951964, 0).show()
    }

    /**
     * Sets the tool buttons' selected state, their text colours and the visible panels for modes 0
     * to 3. Any other value changes nothing.
     */
    fun updateModeUi(mode: Int) {
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    // The rubber layout matches smear mode except for which button is selected and
                    // coloured.
                    if (mode == 3) {
                        ivCutoutSmearShut.isSelected = false
                        ivCutoutRubber.isSelected = true
                        ivCutoutSmear.isSelected = false
                        ivCutoutShape.isSelected = false
                        ivSolsaRex.visibility = 0
                        ivCutoutLast.visibility = 0
                        ivCutoutNext.visibility = 0
                        ivCutoutReset.visibility = 0
                        llCutoutAdjust.visibility = 0
                        tvCutoutDegreeSize.isEnabled = true
                        tvCutoutOffsetSize.isEnabled = true
                        ivDegreeMore.visibility = 0
                        ivOffsetMore.visibility = 0
                        llStepValue.visibility = 0
                        if (isOffsetMode) {
                            llCutoutOffset.visibility = 0
                            llCutoutDegree.visibility = 8
                        } else {
                            llCutoutOffset.visibility = 8
                            llCutoutDegree.visibility = 0
                        }
                        ivCutoutSmearShut.setTextColor(requireContext().getColor(2131099752))
                        ivCutoutSmear.setTextColor(requireContext().getColor(2131099752))
                        ivCutoutShape.setTextColor(requireContext().getColor(2131099752))
                        ivCutoutRubber.setTextColor(requireContext().getColor(2131099675))
                    }
                } else {
                    // Shape mode hides the AI button and both arrows, and makes reset and the step
                    // labels INVISIBLE. It does not change llCutoutAdjust or llCutoutOffset.
                    ivCutoutSmearShut.isSelected = false
                    ivCutoutRubber.isSelected = false
                    ivCutoutSmear.isSelected = false
                    ivCutoutShape.isSelected = true
                    ivSolsaRex.visibility = 8
                    ivCutoutLast.visibility = 8
                    ivCutoutNext.visibility = 8
                    ivCutoutReset.visibility = 4
                    llCutoutDegree.visibility = 8
                    llStepValue.visibility = 4
                    ivCutoutSmearShut.setTextColor(requireContext().getColor(2131099752))
                    ivCutoutSmear.setTextColor(requireContext().getColor(2131099752))
                    ivCutoutShape.setTextColor(requireContext().getColor(2131099675))
                    ivCutoutRubber.setTextColor(requireContext().getColor(2131099752))
                }
            } else {
                ivCutoutSmearShut.isSelected = false
                ivCutoutRubber.isSelected = false
                ivCutoutSmear.isSelected = true
                ivCutoutShape.isSelected = false
                ivSolsaRex.visibility = 0
                ivCutoutLast.visibility = 0
                ivCutoutNext.visibility = 0
                ivCutoutReset.visibility = 0
                llStepValue.visibility = 0
                tvCutoutDegreeSize.isEnabled = true
                tvCutoutOffsetSize.isEnabled = true
                ivDegreeMore.visibility = 0
                ivOffsetMore.visibility = 0
                llCutoutAdjust.visibility = 0
                if (isOffsetMode) {
                    llCutoutOffset.visibility = 0
                    llCutoutDegree.visibility = 8
                } else {
                    llCutoutOffset.visibility = 8
                    llCutoutDegree.visibility = 0
                }
                ivCutoutSmearShut.setTextColor(requireContext().getColor(2131099752))
                ivCutoutSmear.setTextColor(requireContext().getColor(2131099675))
                ivCutoutShape.setTextColor(requireContext().getColor(2131099752))
                ivCutoutRubber.setTextColor(requireContext().getColor(2131099752))
            }
        } else {
            // Mode 0 hides the adjust panel and shows both the offset and degree rows, but
            // disables their toggle labels and hides the more icons.
            ivCutoutSmearShut.isSelected = true
            ivCutoutRubber.isSelected = false
            ivCutoutSmear.isSelected = false
            ivCutoutShape.isSelected = false
            ivSolsaRex.visibility = 0
            ivCutoutLast.visibility = 0
            ivCutoutNext.visibility = 0
            ivCutoutReset.visibility = 0
            llStepValue.visibility = 0
            llCutoutAdjust.visibility = 8
            llCutoutOffset.visibility = 0
            llCutoutDegree.visibility = 0
            tvCutoutDegreeSize.isEnabled = false
            tvCutoutOffsetSize.isEnabled = false
            ivDegreeMore.visibility = 8
            ivOffsetMore.visibility = 8
            ivCutoutSmearShut.setTextColor(requireContext().getColor(2131099675))
            ivCutoutSmear.setTextColor(requireContext().getColor(2131099752))
            ivCutoutShape.setTextColor(requireContext().getColor(2131099752))
            ivCutoutRubber.setTextColor(requireContext().getColor(2131099752))
        }
    }

    /**
     * Called after each load and by resetSolsaRex and updateCutoutState. It refreshes the shape
     * list, installs the bitmap in both views and hides the spinner. On its first call only, it
     * restores cutoutParameter. It always ends by setting canOperate to true.
     */
    fun applyBitmap(bitmap: Bitmap?) {
        val list = shapeItems
        if (list != null) {
            val adapter = cutoutAdapter!!
            val items = adapter.items
            // Replaces the adapter's rows with shapeItems, so repeated calls never add duplicates.
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        mSolsaRexView.setBitmap(bitmap)
        mShapeView.setBitmap(bitmap)
        mCutoutLoading.visibility = 8
        // Matches the AI button to aiEnabled, which updateCutoutState or resetSolsaRex may just
        // have changed.
        ivSolsaRex.isSelected = aiEnabled
        // Parameters are restored on the first call only. Later calls, such as from resetSolsaRex,
        // keep the current mode and selections.
        if (needsParamInit) {
            mSolsaRexView.setCutoutParameter(cutoutParameter)
            val parameter = cutoutParameter
            if (parameter != null) {
                val background: Bitmap
                // J0 chooses the background and the switch state, using the same bitmaps as the
                // background-switch click.
                if (parameter.J0) {
                    ivCutoutBgSwitch.isSelected = false
                    background = BitmapFactory.decodeResource(resources, 2131231081)
                } else {
                    ivCutoutBgSwitch.isSelected = true
                    background = BitmapFactory.decodeResource(resources, 2131231689)
                }
                mCutoutBg.setCutoutBackgroundBitmap(background)
                // Mode and shape selection come from the parameter and replace the values the
                // arguments gave.
                operateMode = cutoutParameter!!.operateMode
                selectedShapePos = cutoutParameter!!.K0
                selectedTitlePos = cutoutParameter!!.L0
                val pathList = cutoutParameter!!.pathList
                // Saved paths, or y0 set, mark the reset button as active.
                if (cutoutParameter!!.y0 || pathList.size > 0) {
                    ivCutoutReset.isSelected = true
                }
                // Uses the offset seek bar's current progress, not a saved value.
                val offset = -mOffsetSeekBar.progress
                mSolsaRexView.setOffset(CutoutUtils.dpToPx(requireActivity(), offset))
                val mode = operateMode
                if (mode == 2) {
                    llCutoutAiOperate.visibility = 4
                    rlCutoutShape.visibility = 0
                    ivCutoutBgSwitch.visibility = 8
                    mSolsaRexView.setOperateMode(operateMode)
                    val groups = shapeGroups
                    if (selectedTitlePos < groups.size) {
                        val shapeView = mShapeView
                        val style = cutoutParameter!!.M0
                        // Copies every saved style field into the shape view field by field, then
                        // redraws it.
                        if (style != null) {
                            shapeView.M0 = style.a
                            shapeView.N0 = style.b
                            shapeView.B0 = style.g
                            shapeView.G0 = style.c
                            shapeView.H0 = style.d
                            shapeView.A0 = style.f
                            shapeView.z0 = style.e
                            shapeView.K0 = style.i
                            shapeView.J0 = style.h
                            shapeView.Z0 = style.j
                            shapeView.a1 = style.k
                            shapeView.E0 = style.l
                            shapeView.F0 = style.m
                            shapeView.Q0 = style.n
                            shapeView.R0 = style.o
                            shapeView.W0 = style.t
                            shapeView.X0 = style.u
                            shapeView.U0 = style.r
                            shapeView.V0 = style.s
                            shapeView.S0 = style.p
                            shapeView.T0 = style.q
                            shapeView.Y0 = style.v
                            shapeView.O0 = style.w
                            shapeView.P0 = style.x
                            shapeView.invalidate()
                        }
                    }
                    // Moves the highlight to the restored shape, selects the restored category and
                    // scrolls the list to that shape.
                    val adapter = cutoutAdapter!!
                    val shapePos = selectedShapePos
                    adapter.previousPosition = adapter.selectedPosition
                    adapter.selectedPosition = shapePos
                    adapter.notifyItemChanged(adapter.previousPosition)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val categoryAdapter = titleAdapter!!
                    categoryAdapter.setSelectedPosition(selectedTitlePos)
                    mCutoutRecycler.scrollToPosition(selectedShapePos)
                    updateModeUi(operateMode)
                    mShapeView.visibility = 0
                    mSolsaRexView.visibility = 8
                } else {
                    updateModeUi(mode)
                }
            }
            needsParamInit = false
        }
        canOperate = true
    }

    /**
     * Acts only for a save started by the OK button. The callback receives the bitmap and the
     * value returned by mSolsaRexView.l, whose last argument is true when the background switch is
     * unselected.
     */
    override fun saveResult(s: String?, bitmap: Bitmap?) {
        if (isSaving) {
            val callback = cutoutCallback
            if (callback != null) {
                callback.onCutoutSaved(bitmap, mSolsaRexView.l(imagePath, imageUri, isUri, !ivCutoutBgSwitch.isSelected))
            }
            // A dialog that is not dismissed returns to editing: the spinner is hidden and the
            // tools are unlocked.
            if (isDismissCutout) {
                dismissAllowingStateLoss()
            } else {
                isSaving = false
                mCutoutLoading.visibility = 8
                canOperate = true
            }
        }
    }

    /**
     * Listener callback that stores the new step, marks reset as active and refreshes the labels
     * and arrows.
     */
    override fun updateStepValues(step: Int, lastSize: Int, nextSize: Int) {
        cutoutStep = step
        ivCutoutReset.isSelected = true
        updateStepText(lastSize, nextSize)
        updateLastNextState()
    }

    /**
     * Any zoom other than 1 makes reset active. Returning to a scale of 1 does not clear it.
     */
    override fun onScaleChanged(scale: Float) {
        if (scale != 1.0f) {
            if (!ivCutoutReset.isSelected) {
                ivCutoutReset.isSelected = true
            }
        }
    }

    /**
     * Step 1 enables only next, step 2 only last, step 3 neither, and any other value both.
     */
    fun updateLastNextState() {
        when (cutoutStep) {
            1 -> {
                ivCutoutNext.isEnabled = true
                ivCutoutLast.isEnabled = false
            }
            2 -> {
                ivCutoutNext.isEnabled = false
                ivCutoutLast.isEnabled = true
            }
            3 -> {
                ivCutoutLast.isEnabled = false
                ivCutoutNext.isEnabled = false
            }
            else -> {
                ivCutoutLast.isEnabled = true
                ivCutoutNext.isEnabled = true
            }
        }
    }

    fun showPopupMenu() {
        // && binds before ||. A new popup is built whenever none exists yet, or when requireActivity() is
        // non-null and the current one is not showing, and each time a fresh PopupMenuDialog
        // replaces popupDialog.
        if (activity != null && popupDialog?.isShowing != true || popupDialog == null) {
            val context = requireContext()
            val popup = PopupMenuDialog(context)
            popup.context = context
            popup.inflater = LayoutInflater.from(context)
            popupDialog = popup
            // The popup's listener is a CaptureHelper built from the popup, the value 18 and this
            // fragment.
            popup.listener = CaptureHelper(popup, 18, this)
            popup.show()
        }
    }

    /**
     * A size of 0 shows an empty label rather than "0", which is how updateStepText(0, 0) clears
     * both labels.
     */
    fun updateStepText(lastSize: Int, nextSize: Int) {
        if (lastSize == 0) {
            tvLastValue.text = ""
        } else {
            tvLastValue.text = lastSize.toString()
        }
        if (nextSize == 0) {
            tvNextValue.text = ""
        } else {
            tvNextValue.text = nextSize.toString()
        }
    }
}
