/*
 * Hosts the ID-photo editing screen: it reads the photo specification and face data from its
 * arguments, wires up the toolbar, bottom tabs and touch area, and runs a nested navigation graph
 * of editing panels in its own container. Coroutine observers launched on the view's lifecycle
 * scope react to tool, alert, event, mask, editor and bitmap state. Saving goes through
 * refreshEditor or autoSelectSize, which weigh available memory against the output pixel size
 * before savePhoto starts a background render thread. The nav controller is built in onCreate and
 * must exist before onViewCreated inflates its graph, while the binding and the render thread
 * outlive any single view.
 */
package com.fenvaro.photos.id.fragment

import app.common.AdBannerUtils
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.editor.BaseEditorFragment
import child.ChildFragmentRunnable
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.tencent.mmkv.MMKV
import databinding.EditorBinding
import editor.BackPressedCallback
import editor.CompareTouchListener
import editor.EditorClickListener
import app.idphoto3.FragmentPoster
import app.idphoto3.ObserveAlertState
import app.idphoto3.ObserveBitmapState
import app.idphoto3.ObserveEditorState
import app.idphoto3.ObserveEventFlow
import app.idphoto3.ObserveMaskState
import app.idphoto3.ObserveToolState
import editor.RestoreArguments
import event.SpecificChangedEvent
import app.gl.GlRenderThread
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as EditorHost
import app.idphoto.IDPhotoRenderRunnable
import app.idphoto.StorageSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import app.cloth.EditorEvent
import memory.EditorCallback
import memory.LowMemoryDialog
import app.clothes.editor.TaskWrapper
import task.ShowFragmentRunnable
import app.cloth.AutoClothViewModel
import app.cloth.BackgroundViewModel
import app.cloth.ImageProcessingViewModel
import app.cloth.PortraitViewModel
import app.idphoto.di.VipManager

/**
 * Acts as the EditorCallback of LowMemoryDialog, so continueSave and autoSelectSize are reached
 * from that dialog's choices.
 */
class IDPhotoEditorFragment : BaseEditorFragment(), EditorCallback {
    /**
     * Scoped to this fragment, unlike adjustViewModel, which is shared with the whole activity.
     */
    internal val editViewModel by viewModels<ImageProcessingViewModel>()

    internal val adjustViewModel by activityViewModels<PortraitViewModel>()

    val addonViewModel by viewModels<AutoClothViewModel>()

    val backgroundViewModel by viewModels<BackgroundViewModel>()

    /** Requests from the editor's own panels (eraser, colour picker); ObserveToolState acts on them. */
    val editorEvents = MutableSharedFlow<EditorEvent>(extraBufferCapacity = 16)

    private val keyValueStore: MMKV? = MMKV.defaultMMKV()
    private var navController2: NavHostController? = null
    internal var appCompatDelegate: AlertDialog? = null

    override fun getNavDestinationId(): Int = R.id.id_photo1_material_backdrop_fragment

    override fun getSelectedSize(): Int {
        // Falls back to the stored dpi setting when no specification was passed in the arguments.
        return specificIdPhoto?.dpi ?: StorageSettings.getInstance().dpi
    }

    // 广告横幅使用的 View ID
    @IdRes
    private val containerId = R.id.layout_components_container

    /**
     * Stays at -1 unless the argument's key is "Clothes" (3) or "Beauty" (4). onViewCreated picks
     * the nav graph's start destination from this value.
     */
    private var modeType = -1

    /** FragmentPoster posts the save results here. */
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    private var binding: EditorBinding? = null
    internal val editorBinding get() = binding
    /**
     * Holds a copy of the argument, so resizing it never changes the Parcelable the arguments
     * still hold.
     */
    @JvmField var specificIdPhoto: SpecificIDPhoto? = null
    private lateinit var processor: TaskWrapper
    private lateinit var helper: GlRenderThread
    internal var lastActionTime: Long = 0

    /**
     * Each call starts a new plain Thread, and the render result returns through FragmentPoster.
     * Both bangs throw if the view binding or its idPhoto is missing, so this must run only while
     * the editor view shows a photo.
     */
    fun savePhoto(host: EditorHost) {
        // The first host creates the TaskWrapper, and later calls reuse it whatever host they
        // pass.
        if (!::processor.isInitialized) {
            processor = TaskWrapper(host)
        }
        // The progress dialog is shown before the thread starts, so it is already visible when
        // FragmentPoster reports back.
        processor.showDialog()
        val callback = FragmentPoster(this, processor, host, 2)
        val photo = binding!!.idPhotoView.idPhoto!!
        val runnable = IDPhotoRenderRunnable(host, callback, photo, helper)
        Thread(runnable).start()

        // 打点
        with(HashMap<String, String>()) {
            specificIdPhoto?.apply {
                put("specific", key)
                put("dpi", dpi.toString())
            }
            // The analytics event is dropped when the fragment is detached. With no specification,
            // the map is sent empty.
            context?.let {
                uiCallback.logEvent(it, "photo_editor_to_save", this)
            }
        }
    }

    override fun refreshEditor(host: EditorHost) {
        specificIdPhoto?.apply {
            // A memory check is made only above 300 dpi. Lower settings save at once.
            if (dpi > 300 && (requiredSizeType != 4 || categoryKey == "Custom")) {
                val memoryInfo = getAvailableMemory()
                // Four bytes per pixel: 1200 × 1600 pixels needs 7,680,000 bytes. If the memory
                // info is null, the available memory counts as 0, so the low-memory dialog
                // appears.
                if ((pixelWidth * pixelHeight * 4).toLong() < (memoryInfo?.availMem ?: 0L)) {
                    savePhoto(host)
                } else {
                    val dialog = LowMemoryDialog(host, dpi)
                    dialog.listener = this@IDPhotoEditorFragment
                    dialog.show()
                }
            } else {
                savePhoto(host)
            }
        }
    }

    override fun onStorageGranted() {
        showSizeSelector()
    }

    override fun setSelectedSize(size: Int) = applyDpi(size)

    fun applyDpi(dpi: Int) {
        // Does nothing when no specification is loaded. resizePhoto works on this same object,
        // which is then handed to the view again to redraw it.
        val photo = specificIdPhoto ?: return
        resizePhoto(photo, dpi)
        binding!!.idPhotoView.setSpecificIdPhoto(photo)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here rather than taken from the activity, so the editor's panels live in the child
        // fragment manager inside id_photo_layout_container and keep their own back stack.
        this.navController2 = NavHostController(requireContext()).apply {
            setLifecycleOwner(this@IDPhotoEditorFragment)
            setViewModelStore(viewModelStore)
            navigatorProvider.addNavigator(DialogFragmentNavigator(requireContext(), childFragmentManager))
            navigatorProvider.addNavigator(FragmentNavigator(
                this@IDPhotoEditorFragment.requireContext(),
                this@IDPhotoEditorFragment.childFragmentManager,
                R.id.id_photo_layout_container
            ))
        }

        // 提前创建编辑页的 ViewModel
        editViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the existing binding when the view is recreated, because onDestroyView does not
        // clear it.
        var binding = binding
        if (binding == null) {
            binding = EditorBinding.inflate(inflater, container, false)
            this.binding = binding
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        super.onViewCreated(view, savedInstanceState)

        // The render thread is created once per fragment instance and released only in onDestroy.
        if (!::helper.isInitialized) {
            helper = GlRenderThread()
        }

        AdBannerUtils.createBanner(containerId, binding.frame, this)
        VipManager.refreshAdBanner(viewLifecycleOwner, binding.frame, containerId, this)

        binding.toolbar.setNavigationOnClickListener(
            EditorClickListener(
                this,
                0
            )
        )
        val arguments = getArguments()
        if (arguments != null) {

            // Any other Specific subtype turns into null here and is ignored.
            val obj = arguments.getParcelable<Specific<*>>(
                "specific"
            ) as? SpecificIDPhoto
            if (obj != null) {
                specificIdPhoto = SpecificIDPhoto(obj)
                binding.idPhotoView.setSpecificIdPhoto(specificIdPhoto!!)
                if (obj.key == "Clothes") {
                    modeType = 3
                } else if (obj.key == "Beauty") {
                    modeType = 4
                }
            }

            val arguments2 = getArguments()
            // These face and matrix values are read even when no specification was found.
            // RestoreArguments gets them as they are, nulls included.
            val segmentRotation = arguments2!!.getInt("segmentRotation")
            val faceBorder = arguments2.getParcelable<Rect>(
                "faceBorder"
            )
            val faceKeyPoints = arguments2.getFloatArray("faceKeyPoints")
            val matrixValues =
                arguments2.getParcelable<MatrixValues>("matrixArray")
            val positionRectF = arguments2.getParcelable<RectF>(
                "positionRectF"
            )

            // Runs on the view's scope, so it is cancelled if the view is destroyed before it
            // finishes.
            viewLifecycleOwner.lifecycleScope.launch(
                block = RestoreArguments(
                    this,
                    faceBorder,
                    faceKeyPoints,
                    segmentRotation,
                    positionRectF,
                    matrixValues
                )
            )

        }

        // Background
        backgroundViewModel.applyColor(binding.idPhotoView.getIdPhotoBackgroundColor())

        binding.idPhotoTitleView.setOnClickListener(
            EditorClickListener(this, 1)
        )
        binding.touchArea.setOnTouchListener(
            CompareTouchListener(binding)
        )
        binding.next.setOnClickListener(
            EditorClickListener(this, 2)
        )
        // The label lets the tab listener below reach the controller from inside the bottomNav
        // apply block.
        navController2?.apply controller@{
            Navigation.setViewNavController(binding.idPhotoLayoutContainer, this)
            val graph = navInflater.inflate(R.xml.nav_id_editor_1)
            // The graph is assigned only after its start destination is set, because assigning it
            // navigates to the start at once.
            when (modeType) {
                3 -> {
                    graph.setStartDestination(R.id.editClothesFragment)
                    this.graph = graph
                    // The clothes tip is shown only until the addon component records it as shown.
                    if (!addonViewModel.addonComponent.tipShown) {
                        binding.tips.visibility = View.VISIBLE
                    }
                }

                4 -> {
                    graph.setStartDestination(R.id.editAdjustFragment)
                    this.graph = graph
                }

                else -> {
                    this.graph = graph
                }
            }


            binding.bottomNav.apply {
                (activity as? OnBackPressedDispatcherOwner)
                    ?.apply {
                        // Bound to viewLifecycleOwner, so the back callback is removed with the
                        // view and not added twice on recreation.
                        onBackPressedDispatcher.addCallback(
                            viewLifecycleOwner,
                            BackPressedCallback(binding, this@IDPhotoEditorFragment)
                        )
                    }

                // Each bottom tab opens the panel destination of the same id, in place of the one shown.
                setOnItemSelectedListener { item ->
                    this@controller.navigate(
                        item.itemId,
                        null,
                        NavOptions.Builder().setLaunchSingleTop(true)
                            .setPopUpTo(this@controller.graph.startDestination, false).build()
                    )
                    // Returning true marks the tab as selected even when navigation leaves the
                    // panel unchanged.
                    true
                }
            }
        }
        // All these observers are cancelled in onDestroyView and launched again by the next
        // onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveToolState(
                this,
                binding
            )
        )
        // This observer uses the view's scope, so it is restarted with each recreated view.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveAlertState(
                this,
                binding
            )
        )
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveEventFlow(this))
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveMaskState(
                this,
                binding
            )
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveEditorState(
                this,
                binding
            )
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = ObserveBitmapState(
                this,
                binding
            )
        )
    }

    override fun continueSave() {
        // The cast assumes the fragment's context is Hilt's FragmentContextWrapper. Any other
        // context throws a ClassCastException.
        context?.let { ctx -> savePhoto(ctx as EditorHost) }
    }

    /**
     * 隐藏主界面，显示传入的视图，并将传入的fragment添加到该视图中
     */
    fun showFragmentInView(view: View, fragment: Fragment) {
        // INVISIBLE keeps the panel container's layout size while the other view takes its place.
        binding!!.idPhotoLayoutContainer.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
        // commitNow attaches the fragment at once, so it already exists when the posted runnable
        // runs after the next layout pass.
        childFragmentManager.beginTransaction().add(view.id, fragment, null).commitNow()

        val runnable = ShowFragmentRunnable(this, 6, view)
        view.post(runnable)
    }

    fun showChildFragment(container: ViewGroup, editState: Int) {
        val id = container.id
        // Nothing is posted when the container holds no fragment.
        val childFragment = childFragmentManager.findFragmentById(id)
        if (childFragment != null) {
            val runnable = ChildFragmentRunnable(this, editState, container, childFragment)
            container.post(runnable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val binding = binding ?: return
        AdBannerUtils.destroyBanner(containerId, binding.frame, this)
        // After recycling, the field is set to null so the reused binding never draws a recycled
        // bitmap in a later view.
        if (binding.idPhotoView.filteredBitmap != null && !binding.idPhotoView.filteredBitmap!!.isRecycled) {
            binding.idPhotoView.filteredBitmap?.recycle()
            binding.idPhotoView.filteredBitmap = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The render thread exists only if a view was ever created.
        if (::helper.isInitialized) helper.release()
    }

    override fun autoSelectSize() {
        val idPhoto = specificIdPhoto ?: return
        // Sizes are tried on a copy, so the live specification changes only when a size that fits
        // is found.
        val specificClone = SpecificIDPhoto(idPhoto)
        val availableMemory = getAvailableMemory()?.availMem ?: 0L
        var targetSpecific: SpecificIDPhoto? = null

        val options = getSizeOptions()
        // The size options are walked in reverse order.
        val reversedSizes = if (options.isEmpty()) emptyList() else options.toList().asReversed().takeIf { it.isNotEmpty() } ?: emptyList()

        for (size in reversedSizes) {
            // Only sizes below the copy's current dpi are tried. With options 300, 600 and 1200
            // and a dpi of 600, the walk skips 1200 and 600 and tries 300.
            if (size < specificClone.dpi) {
                resizePhoto(specificClone, size)
                val requiredMemory = specificClone.pixelWidth * specificClone.pixelHeight * 4
                // The first smaller size whose 4-bytes-per-pixel total fits in available memory
                // wins. If none fits, the method returns with no change and no save.
                if (availableMemory > requiredMemory) {
                    targetSpecific = specificClone
                    break
                }
            }
        }
        val finalSpecific = targetSpecific ?: return
        specificIdPhoto = finalSpecific
        binding!!.idPhotoView.setSpecificIdPhoto(finalSpecific)

        val event = SpecificChangedEvent()
        event.photo = finalSpecific
        // Other screens learn of the changed size through EventBus before the save starts.
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
        context?.let { ctx -> savePhoto(ctx as EditorHost) }
    }

    /**
     * Exposes the banner container id for callers outside this class.
     */
    fun getContainerId(): Int = containerId
}
