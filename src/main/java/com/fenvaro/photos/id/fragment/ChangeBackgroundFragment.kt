/*
 * Hosts the editor screen that replaces an ID photo's background. The photo is shown in an
 * IDPhotoChangeBgView, and a bottom navigation bar, backed by a child navigation graph, switches
 * between tools and opens palette, pattern or gradient panels over the tool area. Fragment
 * arguments and decoded drafts supply the bitmap, its placement and a SpecificIDPhoto describing
 * the output size, while background colours arrive through BackgroundViewModel. Saving first
 * checks that the output bitmap fits in available memory and shows a prompt dialog if it does not,
 * then runs SpecificIDPhotoTask on a new thread. The navigation controller must exist from
 * onCreate before onViewCreated wires the menu to it.
 */
package com.fenvaro.photos.id.fragment

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as BaseActivity
import app.common.AdBannerUtils
import android.app.AlertDialog
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$AnnotationSavePb`
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$ChangeBgSavePb`
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificSavePb`
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.b_2
import com.google.android.material.internal.s_2
import com.google.protobuf.GeneratedMessageLite
import app.home.ui.BackPressCallback2 as BackPressCallback
import app.home.ui.BitmapStub
import app.decode.OnDecodePbFileListener as DecodeListener
import memory.LowMemoryDialog as AdPromptDialog
import memory.EditorCallback as ChangeBgListener
import app.editor.BaseEditorFragment
import event.SpecificChangedEvent
import app.gl.GlRenderThread
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController as y
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.idphoto3.FragmentPoster
import app.clothes.editor.TaskWrapper as SubsamplingTaskManager
import app.idphoto.StorageSettings as SaveSettings
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import app.idphoto.SpecificIDPhotoTask
import app.cloth.BackgroundViewModel
import app.idphoto.di.VipManager

class ChangeBackgroundFragment : BaseEditorFragment(), DecodeListener, ChangeBgListener {
    val viewModel: BackgroundViewModel by viewModels<BackgroundViewModel>()
    /**
     * Navigation controller built in onCreate; it stays null if its constructor throws, and then
     * onViewCreated skips all menu and graph wiring.
     */
    private var fragmentManagerHelper: y? = null
    private var containerGroup: ViewGroup? = null
    private var frameLayout: FrameLayout? = null
    private var workerThread: GlRenderThread? = null
    @JvmField
    var specificPhoto: SpecificIDPhoto? = null
    /**
     * Set only when a draft is decoded with no photoItem argument, so the output size came from
     * the draft's own result; isDialogBlocked then asks before saving.
     */
    private var hasCustomResult = false
    private var photoItem: IDPhotoItem? = null
    private var title: String? = null
    /**
     * Falls back to "background_mode" when the argument is absent; it is only written here, not
     * read in this class.
     */
    private var changeBgMode: String? = null
    private var rootView: View? = null
    private var photoView: IDPhotoChangeBgView? = null
    private var bottomNavigationView: BottomNavigationView? = null

    /**
     * Acts only when a fragment sits in the panel, so calling it with the panel already closed
     * changes nothing. It empties and hides the panel, restores the tab container and bottom bar,
     * and selects the background tab again.
     */
    private fun closeChangeBgPanel() {
        val panel = requireView().findViewById<ViewGroup>(R.id.changeBackgroundPanel)
        val fragment = childFragmentManager.findFragmentById(R.id.changeBackgroundPanel)
        if (fragment != null) {
            panel.clearAnimation()
            panel.removeAllViews()
            panel.visibility = View.INVISIBLE
            // allowStateLoss lets this run from onResume or from a flow emission even after state
            // has been saved.
            childFragmentManager.commit(allowStateLoss = true) {
                remove(fragment)
            }
            bottomNavigationView?.visibility = View.VISIBLE
            containerGroup?.visibility = View.VISIBLE
            bottomNavigationView?.selectedItemId = R.id.menu_bg
        }
    }

    private val textEditListener = s_2(21, this)

    private val backPressCallback = BackPressCallback(8, this)

    @JvmField
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requireContext = requireContext()
        try {
            // The controller is bound to this fragment's lifecycle and view model store, and its
            // navigators use childFragmentManager, so destinations live inside this fragment
            // rather than in the activity's graph.
            val navController = y(requireContext)
            fragmentManagerHelper = navController
            navController.setLifecycleOwner(this)
            navController.setViewModelStore(viewModelStore)
            navController.navigatorProvider.addNavigator(DialogFragmentNavigator(requireContext(), childFragmentManager))
            navController.navigatorProvider.addNavigator(
                FragmentNavigator(
                    requireContext,
                    childFragmentManager,
                    R.id.idChangeBgFragmentContainer
                )
            )
        } catch (e: Exception) {
            val message = "onCreate error: $e"
            Log.e("ChangePhotoBackgroundFragment", message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is cached and returned again on later calls, so a recreated view keeps
        // the same widgets; onViewCreated still re-wires them each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_change_background, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new render thread is made for each view; onDestroyView quits its looper.
        workerThread = GlRenderThread()
        frameLayout = view.findViewById(R.id.idChangeBgBanner)
        frameLayout?.let {
            AdBannerUtils.createBanner(R.id.changeBgAd, it, this)
            VipManager.refreshAdBanner(viewLifecycleOwner, it, R.id.changeBgAd, this)
        }
        // All listeners, arguments and panel wiring are set up on every view creation, including
        // after a state restore.
        run {
            view.findViewById<Toolbar>(R.id.photoChangeBgToolbar).setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            view.findViewById<AppCompatTextView>(R.id.photoChangeBgNext)
                .setOnClickListener { showSizeSelector() }
            val photoView = view.findViewById<IDPhotoChangeBgView>(R.id.photoChangeBgView)
            photoView.setDecodePbFileListener(this)
            photoView.setTextEditCallback(textEditListener)
            arguments?.let { bundle ->
                val bitmapBinder = bundle.getBinder("bitmapBinder") as? BitmapStub
                val item = bundle.getParcelable<IDPhotoItem>("idPhotoItem")
                photoItem = item
                val positionRectF = bundle.getParcelable<RectF>("positionRectF")
                val matrixValues = bundle.getParcelable<MatrixValues>("matrixArray")
                // A failed cross-process bitmap fetch is only logged, and the view keeps no origin
                // bitmap.
                if (bitmapBinder != null) {
                    try {
                        photoView.setOriginBitmap(bitmapBinder.getBitmap())
                    } catch (e: RemoteException) {
                        val message = "bitmapBinder getBitmap error:$e"
                        Log.e("ChangePhotoBackgroundFragment", message)
                    }
                }
                positionRectF?.let {
                    photoView.setPositionRectF(it)
                }
                if (matrixValues != null) {
                    photoView.setPositionMatrix(matrixValues)
                }
                // Only a SpecificIDPhoto is kept; any other Specific leaves specificPhoto
                // unchanged, so it is built later from the view's photo.
                val specific = bundle.getParcelable<Specific<*>>("specific")
                if (specific is SpecificIDPhoto) {
                    specificPhoto = specific
                }
                if (item != null) {
                    photoView.setPhotoItem(item)
                }
                changeBgMode = bundle.getString("changeBgMode") ?: "background_mode"
            }
            this.photoView = photoView
            val bottomNavigationView = view.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            this.bottomNavigationView = bottomNavigationView
            val container = view.findViewById<ViewGroup>(R.id.idChangeBgFragmentContainer)
            containerGroup = container
            val panel = view.findViewById<ViewGroup>(R.id.changeBackgroundPanel)
            fragmentManagerHelper?.let { navController ->
                Navigation.setViewNavController(container, navController)
                val navGraph = navController.navInflater.inflate(R.xml.change_background_navigation)
                navController.setGraph(navGraph, null)
                val menuArguments = b_2(22, photoView)
                // Every tab switch closes any open style panel first, then navigates single-top
                // after popping back to the graph's start destination, so tab presses do not stack
                // up a back stack.
                bottomNavigationView.setOnItemSelectedListener { item ->
                    closeChangeBgPanel()
                    val options = NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(navGraph.startDestination, false).build()
                    navController.navigate(item.itemId, menuArguments.w(item), options)
                    true
                }
            }
            // The colour chosen in the background panel (or restored from a draft) is the photo's.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.strokeFlow.collect { (it as? BackgroundColor)?.let { color -> photoView.setBackgroundColor(color) } }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Palette, pattern and gradient modes hide the tab container and show the panel
                // with a fresh child fragment; any other mode closes the panel. The slide
                // animation and relayout run for every emission.
                viewModel.modeFlow.collect {
                    panel.clearAnimation()
                    panel.removeAllViews()
                    val fragment = when (it) {
                        BackGroundStyleVH.PALETTE_MODE -> {
                            container.visibility = View.INVISIBLE
                            panel.visibility = View.VISIBLE
                            PaletteFragment()
                        }
                        BackGroundStyleVH.PATTERN_MODE -> {
                            container.visibility = View.INVISIBLE
                            panel.visibility = View.VISIBLE
                            PatternFragment()
                        }
                        BackGroundStyleVH.GRADIENT_MODE -> {
                            container.visibility = View.INVISIBLE
                            panel.visibility = View.VISIBLE
                            GradientFragment()
                        }
                        else -> {
                            closeChangeBgPanel()
                            null
                        }
                    }
                    fragment?.let { fragment ->
                        childFragmentManager.commit {
                            add(R.id.changeBackgroundPanel, fragment)
                        }
                    }
                    TranslateAnimation(0f, 0f, 0.5f, 0f).apply {
                        duration = 250L
                        // fillAfter keeps the panel at its final position once the 250 ms
                        // animation ends.
                        fillAfter = true
                    }.also { panel.startAnimation(it) }
                    panel.requestLayout()
                }
            }
            // Posted so the selection happens after the view is laid out; going through the bottom
            // bar triggers the listener above, which navigates to the background tab.
            this.photoView?.post { bottomNavigationView?.selectedItemId = R.id.menu_bg }
        }
    }

    override fun onStart() {
        super.onStart()
        frameLayout?.let {
            AdBannerUtils.createBanner(R.id.changeBgAd, it, this)
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<IDPhotoChangeBgView>(R.id.photoChangeBgView).requestLayout()
        // Any open style panel is dropped whenever the screen resumes.
        closeChangeBgPanel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        workerThread?.let {
            // Safe-call: if the thread has no looper yet, nothing is quit.
            it.looper?.quitSafely()
        }
    }

    override fun getNavDestinationId(): Int {
        return R.id.changeBgAd
    }

    /**
     * Builds the output spec if none exists, then compares width × height × 4 bytes with available
     * memory. For example, 600×826 px needs 1,981,200 bytes. If memory returns null, neither the
     * dialog nor the save runs.
     */
    override fun refreshEditor(activity: BaseActivity) {
        specificPhoto = specificPhoto ?: createSpecificFromView()
        val dpi = specificPhoto!!.dpi
        // 4 bytes per pixel of the output bitmap
        val bitmapSize = specificPhoto!!.pixelWidth * specificPhoto!!.pixelHeight * 4
        getAvailableMemory()?.let {
            if (it.availMem < bitmapSize) {
                val promptDialog = AdPromptDialog(activity, dpi)
                promptDialog.listener = this
                promptDialog.show()
            } else {
                startSaveTask(activity)
            }
        }
    }

    /**
     * Uses the spec's dpi when one exists, otherwise the global storage setting's dpi.
     */
    override fun getSelectedSize(): Int {
        val specific = specificPhoto
        val selectedSize = if (specific != null) {
            specific.dpi
        } else {
            SaveSettings.getInstance().dpi
        }
        return selectedSize
    }

    override fun setSelectedSize(size: Int) {
        specificPhoto = specificPhoto ?: createSpecificFromView()
        BaseEditorFragment.resizePhoto(specificPhoto!!, size)
    }

    /**
     * Returns true, and shows a confirm dialog whose positive button starts the save, only when
     * the output size came from a draft's own result.
     */
    override fun isDialogBlocked(activity: BaseActivity): Boolean {
        if (hasCustomResult) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.photo_edit_use_prompt)
            builder.setPositiveButton(R.string.photo_edit_use) { _, _ ->
                startSaveTask(activity)
            }
            builder.setNegativeButton(
                R.string.prompt_dialog_cancel
            ) { _, _ ->
            }
            builder.show()
        }
        return hasCustomResult
    }

    /**
     * Tries the size options in reverse of the order getSizeOptions returns, skipping any not
     * below the current dpi. The first one whose width × height × 4 fits in available memory
     * replaces the spec, is broadcast as SpecificChangedEvent, and starts the save. If memory is
     * unknown it counts as 0, so nothing fits and nothing changes.
     */
    override fun autoSelectSize() {
        val availableMemory = getAvailableMemory()?.availMem ?: 0L
        specificPhoto?.let { specific ->
            val copy = SpecificIDPhoto(specific)
            val sizeOptions = getSizeOptions()
            val reversedList: List<Int> = sizeOptions.reversed()
            var resizePhoto: SpecificIDPhoto? = null
            for (size in reversedList) {
                val intSize = size.toInt()
                if (intSize < copy.dpi) {
                    BaseEditorFragment.resizePhoto(copy, intSize)
                    if (availableMemory > copy.pixelWidth * copy.pixelHeight * 4) {
                        resizePhoto = copy
                        break
                    }
                }
            }
            resizePhoto?.let {
                specificPhoto = it
                EventBus.getDefault().post(SpecificChangedEvent().apply {
                    photo = it
                })
                try {
                    // requireContext throws IllegalStateException once the fragment is detached;
                    // the save is then skipped and logged.
                    startSaveTask(requireContext())
                } catch (e: IllegalStateException) {
                    Log.e("ChangePhotoBackgroundFragment", "lower: ", e)
                }
            }
        }
    }

    override fun continueSave() {
        try {
            startSaveTask(requireContext())
        } catch (e: IllegalStateException) {
            Log.e("ChangePhotoBackgroundFragment", "keep: ", e)
        }
    }

    /**
     * Shows the progress dialog before the work starts. The task gets the view's current photo,
     * the output spec, the render thread and a FragmentPoster for results, and runs on a new plain
     * thread.
     */
    private fun startSaveTask(context: Context) {
        val sub = SubsamplingTaskManager(context)
        sub.showDialog()
        specificPhoto = specificPhoto ?: createSpecificFromView()
        var changeBg: ChangeBgIDPhoto? = null
        photoView?.let {
            changeBg = it.getIDPhoto()
        }
        val specific = specificPhoto
        val target = FragmentPoster(this, sub, context, 1)
        val task = SpecificIDPhotoTask(context, changeBg, specific, target, workerThread)
        Thread(task).start()
    }

    /**
     * Width comes from the portrait; height is the result height when text is present, otherwise
     * the portrait height. Missing values become 0. Returns null when there is no view or photo.
     */
    private fun createSpecificFromView(): SpecificIDPhoto? {
        return photoView?.getIDPhoto()?.let { idPhoto ->
            val w = idPhoto.portrait?.width ?: 0
            val h = if (idPhoto.hasText) {
                idPhoto.resultHeight
            } else {
                idPhoto.portrait?.height ?: 0
            }
            createSpecific(w, h)
        }
    }

    private fun createSpecific(w: Int, h: Int): SpecificIDPhoto? {
        return photoView?.getIDPhoto()?.let {
            // dpi is fixed at 300, so both millimetre sizes use 300. For example, w = 600 gives
            // 600 × 25.4 / 300 = 50.8 mm, and h = 826 gives 69.93…, rounded down to 69.9 mm.
            SpecificIDPhoto("ChangeBackground", 4).apply {
                categoryKey = "ChangeBackground"
                titleRes = R.string.photo_background
                dpi = 300
                pixelWidth = w
                pixelHeight = h
                // pixels to millimetres at the given dpi
                mmWidth = BigDecimal((w * 25.4f / 300).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toFloat()
                mmHeight = BigDecimal((h * 25.4f / dpi).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toFloat()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        title = context.getString(R.string.photos_edit)
        // Registering with this fragment as owner ties the callback to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressCallback
        )
    }

    /**
     * A saved spec message restores the spec directly. The other two types rebuild it from the
     * photoItem argument when present, or else from the draft's result size and mark the result as
     * custom. Each case pushes the saved background colour to the view model.
     */
    override fun onDecodePbFile(protoMessage: GeneratedMessageLite<*, *>) {
        when (protoMessage) {
            is `IDPhotosPb$SpecificSavePb` -> {
                specificPhoto =
                    SpecificIDPhoto(protoMessage.specific.specific, protoMessage.specific)
                val color = BackgroundColor(protoMessage.bgColor)
                viewModel.applyColor(color)
            }
            is `IDPhotosPb$AnnotationSavePb` -> {
                if (photoItem != null) {
                    specificPhoto = SpecificIDPhoto("ChangeBackground", 4).apply {
                        categoryKey = "ChangeBackground"
                        dpi = photoItem!!.dpi
                        titleRes = R.string.photo_background
                        pixelWidth = photoItem!!.pixelWidth
                        pixelHeight = photoItem!!.pixelHeight
                        // Resizing to its own dpi lets resizePhoto derive the remaining size
                        // fields from the pixel size just set.
                        BaseEditorFragment.resizePhoto(this, dpi)
                    }
                } else {
                    hasCustomResult = true
                    specificPhoto = createSpecific(
                        protoMessage.result.width,
                        protoMessage.result.height
                    )
                }
                val color = BackgroundColor(protoMessage.backgroundColor)
                viewModel.applyColor(color)
            }
            is `IDPhotosPb$ChangeBgSavePb` -> {
                if (photoItem != null) {
                    specificPhoto = SpecificIDPhoto("ChangeBackground", 4).apply {
                        categoryKey = "ChangeBackground"
                        dpi = photoItem!!.dpi
                        titleRes = R.string.photo_background
                        pixelWidth = photoItem!!.pixelWidth
                        pixelHeight = photoItem!!.pixelHeight
                        BaseEditorFragment.resizePhoto(this, dpi)
                    }
                } else {
                    hasCustomResult = true
                    specificPhoto = createSpecific(
                        protoMessage.result.width,
                        protoMessage.result.height
                    )
                }
                val color = BackgroundColor(protoMessage.backgroundColor)
                viewModel.applyColor(color)
            }
        }
    }
}
