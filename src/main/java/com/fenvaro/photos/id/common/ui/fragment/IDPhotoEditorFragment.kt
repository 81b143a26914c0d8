/*
 * Runs the ID-photo editing screen. It loads the chosen size spec, face rectangle, rotation and
 * matrix from the arguments into an IDPhotoView and starts processSegment. A child
 * NavHostController built in onCreate drives the bottom tool panel, and an activity-scoped
 * ToolViewModel picks which of the colour, background, adjust or eraser controls are visible. On
 * "done", checkMemoryAndProcess weighs width*height*4 bytes against available memory before
 * startProcessing runs an ExportTask on a new thread, and a success result pops the screen.
 * fitPhotoToMemory steps down through preset DPIs until one fits, and the CancelSignal handed to
 * each task is cancelled in onDestroy.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.c_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import base.BaseIDPhotoFragment
import bus.EventDispatcher
import com.bumptech.glide.e_2
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mmkv.MMKV
import concurrent.CancelSignal
import dialog.LoadingDialog
import event.SpecificChangedEvent
import hub.EditorEventHub
import idphoto.passport.portrait.R
import kotlinx.coroutines.launch
import listener.LowMemoryListener
import task.ExportCallback
import task.ExportTask
import ui.BottomNaviBinder
import viewmodel.EditorViewModel
import viewmodel.PhotoViewModel
import viewmodel.ToolViewModel

class IDPhotoEditorFragment : BaseIDPhotoFragment(), LowMemoryListener {

    private var photoView: IDPhotoView? = null
    /**
     * The spec in use, whose dpi, width and height drive the memory checks and getMaxHeight;
     * fitPhotoToMemory can replace it with a smaller one.
     */
    private var specificIdPhoto: SpecificIDPhoto? = null
    private var loadingDialog: LoadingDialog? = null

    val photoViewModel: PhotoViewModel by viewModels()
    private val editorViewModel: EditorViewModel by viewModels()
    private val toolViewModel: ToolViewModel by activityViewModels()

    /**
     * Created once in onViewCreated and passed to every ExportTask; it is cancelled in onDestroy
     * rather than onDestroyView, so it lasts across view recreation.
     */
    private var operationTracker: CancelSignal? = null
    private val mmkv = MMKV.defaultMMKV()

    /**
     * Owned by the fragment and using childFragmentManager, so bottom-graph destinations are
     * placed inside idPhotos_editor_bottomView.
     */
    private var bottomNavController: NavHostController? = null
    private var cachedView: View? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Built in onCreate rather than with the view, so the controller and its back stack
        // outlive view recreation; its lifecycle and view model store are this fragment's.
        bottomNavController = NavHostController(context).apply {

            setLifecycleOwner(this@IDPhotoEditorFragment)
            setViewModelStore(this@IDPhotoEditorFragment.viewModelStore)

            navigatorProvider.addNavigator(
                DialogFragmentNavigator(requireContext(), childFragmentManager)
            )

            navigatorProvider.addNavigator(
                FragmentNavigator(
                    context, childFragmentManager, R.id.idPhotos_editor_bottomView
                )
            )
        }
        // 提前初始化编辑viewmodel
        editorViewModel
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates only when nothing is cached; onDestroyView clears the cache, so a destroyed
        // view is never handed back.
        if (null == cachedView) {
            cachedView = inflater.inflate(R.layout.fragment_id_photo_editor, container, false)
        }
        return cachedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (operationTracker == null) {
            operationTracker = CancelSignal()
        }

        // A photo view already present means listeners are wired, so only the arguments are
        // reloaded; onDestroyView nulls it, so a new view goes through full setup.
        if (null != photoView) {
            loadArguments()
            return
        }

        val mToolbar = view.findViewById<Toolbar>(R.id.idPhotos_editor_toolbar)
        mToolbar.setNavigationOnClickListener { doPop() }

        photoView = view.findViewById<IDPhotoView>(R.id.idPhotos_editorView)
        loadArguments()
        // Runs after loadArguments so the view model gets the colour of the view once the spec has
        // been applied.
        photoViewModel.updateBackgroundColor(photoView!!.idPhotoBackgroundColor)

        mToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Returning true marks an item as handled; unknown items return false.
                R.id.action_reset -> {
                    editorViewModel.execute { AlterAllOperations() }
                    editorViewModel.clearOperations()

                    true
                }

                R.id.action_done -> {
                    // With no context (fragment detached) "done" does nothing but still reports
                    // the click handled.
                    context?.let { mContext ->
                        checkMemoryAndProcess(mContext)
                    }
                    true
                }

                else -> false
            }
        }


        // Hold-to-compare: pressing turns colour adjustment off, and release, cancel or outside
        // restores it with the colour saved under TOOL_KEY_BG_COLOR. Returning true consumes every
        // event, so the view keeps receiving the whole gesture.
        view.findViewById<View>(R.id.idPhotos_editor_compare).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    photoView?.setColorAdjust(false, Color.TRANSPARENT)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    photoView?.setColorAdjust(true, mmkv.getInt(TOOL_KEY_BG_COLOR, DEFAULT_VALUE))
                }
            }

            true
        }

        val eraser = view.findViewById<View>(R.id.idPhotos_editor_eraser)
        eraser.setOnClickListener { showCustomSizeDialog() }

        val mBottomNaviView = view.findViewById<BottomNavigationView>(R.id.idPhotos_editorBottomNavi)
        val bottomView = view.findViewById<View>(R.id.idPhotos_editor_bottomView)
        // The bottom container is tied to the controller before the graph is inflated, so
        // NavController lookups from that view find this controller; picking the tools tab hides
        // the eraser.
        bottomNavController?.let { bottomNavController ->
            Navigation.setViewNavController(bottomView, this.bottomNavController)
            bottomNavController.setGraph(
                bottomNavController.navInflater.inflate(R.navigation.navi_editor_bottom), null
            )
            BottomNaviBinder.bind(mBottomNaviView, bottomNavController, { menuItem ->
                if (menuItem.itemId == R.id.bottom_toolsView) {
                    eraser.gone()
                }
            }, EditorEventHub())
        }

        val adjustLayout = view.findViewById<ViewGroup>(R.id.idPhotos_editor_bottomView1)
        val colorsLayout = view.findViewById<ViewGroup>(R.id.idPhotos_editor_bottomView2)
        val backgroundsLayout = view.findViewById<ViewGroup>(R.id.idPhotos_editor_bottomView3)
        // Collected in the view's lifecycle scope, so it stops with the view. Each tool item shows
        // one of the three layouts in the bottom container and hides the eraser; the clear item
        // hides the container and shows the eraser; other values change nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            toolViewModel.liveDataClickTool.asFlow().collect {
                when (it) {
                    PHOTO_MODIFY_BG_COLOR_ITEM -> {
                        adjustLayout.gone()
                        colorsLayout.visible()
                        backgroundsLayout.gone()
                        backgroundsLayout.visibility = View.GONE
                        bottomView.visible()
                        eraser.gone()
                    }

                    PHOTO_MODIFY_BG_PIC_ITEM -> {
                        adjustLayout.gone()
                        colorsLayout.invisible()
                        backgroundsLayout.visible()
                        colorsLayout.visibility = View.GONE
                        bottomView.visible()
                        eraser.gone()
                    }

                    PHOTO_MODIFY_ADJUST_ITEM -> {
                        adjustLayout.visible()
                        colorsLayout.invisible()
                        backgroundsLayout.invisible()
                        colorsLayout.visibility = View.GONE
                        backgroundsLayout.visibility = View.GONE
                        bottomView.visible()
                        eraser.gone()
                    }

                    PHOTO_MODIFY_CLEAR_ITEM -> {
                        bottomView.gone()
                        eraser.visible()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Null or empty messages are skipped, so resetting the error value never shows a blank
            // toast.
            editorViewModel.errorLiveData.asFlow().collect {
                if (!TextUtils.isEmpty(it)) {
                    toast(it, Toast.LENGTH_SHORT, true)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.id.photo_editor_fragment
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cache makes the next onCreateView inflate a fresh layout.
        cachedView = null

        // Recycles the bitmap only when present and not yet recycled, then nulls it and photoView
        // so the next onViewCreated does full setup.
        photoView?.let { mPhotoView ->
            if (mPhotoView.bitmap != null && !mPhotoView.bitmap!!.isRecycled) {
                mPhotoView.bitmap!!.recycle()
                mPhotoView.bitmap = null
            }
            photoView = null
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an export that may still be running on its worker thread.
        operationTracker?.cancel()
    }

    override fun onBackPressed() {
        doPop()
    }

    /**
     * 加载外部传入参数。
     */
    private fun loadArguments() {
        // Without arguments nothing is loaded and no segmentation starts; a missing
        // segmentRotation reads as 0 from the Bundle.
        arguments?.let { argument ->
            val specificIdPhoto = e_2.u(
                argument, "specific", Specific::class.java
            ) as Specific?//选中的规格
            val segmentRotation = argument.getInt("segmentRotation")
            val faceRect = e_2.u(argument, "faceBorder", Rect::class.java) as Rect?
            val matrix = e_2.u(argument, "matrixArray", MatrixValues::class.java) as MatrixValues?
            val positionRectF = e_2.u(argument, "positionRectF", RectF::class.java) as RectF?

            if (specificIdPhoto is SpecificIDPhoto) {
                // Only a SpecificIDPhoto spec is applied; photoView is non-null here because
                // loadArguments runs only after it is set.
                this.specificIdPhoto = SpecificIDPhoto(specificIdPhoto)
                photoView!!.setSpecificIdPhoto(this.specificIdPhoto!!)
            }

            // Launched in the view's lifecycle scope, so segmentation is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                processSegment(faceRect, segmentRotation, positionRectF, matrix)
            }
        }
    }

    private fun startProcessing(context: Context) {
        // One loading dialog is created lazily and reused for every export.
        if (null == loadingDialog) loadingDialog = LoadingDialog(context)
        loadingDialog?.let { mLoadingDialog ->
            mLoadingDialog.showLoading()
            val taskFinish =
                createProcessingUtils(mLoadingDialog, context)

            // The export reads the view's current idPhoto and runs on a plain thread; its result
            // comes back through the callback from createProcessingUtils.
            val task = ExportTask(context, taskFinish, photoView!!.idPhoto, operationTracker)
            Thread(task).start()

            val map = HashMap<String, String>()
            specificIdPhoto?.let { mSpecificIdPhoto ->
                map["specific"] = mSpecificIdPhoto.key
                map["dpi"] = mSpecificIdPhoto.dpi.toString()
            }
            // The hub event is dispatched only while the fragment is attached.
            if (this.context != null) {
                EditorEventHub.shared.dispatch()
            }
        }
    }

    /**
     * Makes the group visible, adds the fragment to it allowing state loss, then posts a relayout
     * that is skipped if this fragment is no longer added.
     */
    fun showFragmentInGroup(group: ViewGroup, fragment: Fragment) {
        group.visibility = View.VISIBLE
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(group.id, fragment, null)
        transaction.commitAllowingStateLoss()
        group.post {
            if (isAdded) {
                group.requestLayout()
            }
        }
    }

    /**
     * Uses the spec's dpi when a spec is set, else the base value.
     */
    override fun getMaxHeight(): Int {
        var maxHeight = super.getMaxHeight()
        specificIdPhoto?.let { mSpecificIdPhoto ->
            maxHeight = mSpecificIdPhoto.dpi
        }
        return maxHeight
    }

    /**
     * Walks the preset sizes from the end of the list, resizing a working spec with applyDpi, and
     * keeps the first size below the current dpi that fits. Example: presets [300, 600, 1200] at
     * dpi 1200 try 1200 (skipped, not smaller), then 600. With unknown memory (0) nothing fits and
     * nothing changes.
     */
    override fun fitPhotoToMemory() {
        specificIdPhoto?.let { mSpecificIdPhoto ->
            val temp = SpecificIDPhoto(mSpecificIdPhoto)
            val availMem = getMemoryInfo()?.availMem ?: 0L //可用内存
            val sizes = getPresetSizes()
            val finalList = if (sizes.isEmpty()) emptyList()
            else sizes.reversed()
            var fitSpecificIdPhoto: SpecificIDPhoto? = null
            for (presetSize in finalList) {
                if (presetSize < temp.dpi) {
                    BaseIDPhotoFragment.applyDpi(presetSize, temp)
                    // Needs width*height*4 bytes; e.g. 1000x1400 pixels needs 5,600,000 bytes,
                    // which must be strictly less than available memory.
                    if (availMem > temp.width * temp.height * 4) {
                        fitSpecificIdPhoto = temp
                        break
                    }
                }
            }
            // On a fit, the view takes the new spec, a SpecificChangedEvent is posted, and the
            // export starts at once.
            fitSpecificIdPhoto?.let { mFitSpecificIdPhoto ->
                this.specificIdPhoto = mFitSpecificIdPhoto
                photoView!!.setSpecificIdPhoto(mFitSpecificIdPhoto)
                val event = SpecificChangedEvent()
                event.specificIdPhoto = mFitSpecificIdPhoto
                EventDispatcher.getDefault().post(event)

                context?.let { mContext ->
                    startProcessing(mContext)
                }
            }
        }
    }

    /**
     * Restarts the export with the spec unchanged.
     */
    override fun retryProcessing() {
        context?.let { mContext ->
            startProcessing(mContext)
        }
    }

    override fun checkMemoryAndProcess(context: Context) {
        specificIdPhoto?.let { mSpecificIdPhoto ->

            if (mSpecificIdPhoto.dpi > 300 && !(mSpecificIdPhoto.type == 4 && !TextUtils.equals(mSpecificIdPhoto.typeName, "Custom"))) {
                val needMem = mSpecificIdPhoto.width * mSpecificIdPhoto.height * 4
                val memory = getMemoryInfo()?.availMem ?: 0L //可用内存

                // Missing memory info counts as 0, so the export is not started from this branch.
                if (needMem < memory) {
                    startProcessing(context)
                } else {
                    c_2(context, mSpecificIdPhoto.dpi).apply {
                        n = this@IDPhotoEditorFragment
                        c()
                    }
                }
            } else {
                startProcessing(context)
            }
        }
    }

    /**
     * Changes the current spec in place and refreshes the view; no export is started.
     */
    override fun onDpiChanged(dpi: Int) {
        specificIdPhoto?.let { mSpecificIdPhoto ->
            BaseIDPhotoFragment.applyDpi(dpi, mSpecificIdPhoto)
            photoView!!.setSpecificIdPhoto(mSpecificIdPhoto)
        }
    }

    private fun createProcessingUtils(mLoadingDialog: LoadingDialog, context: Context) =
        object : ExportCallback {
            // Runs on the UI thread only while an activity is attached. Error text takes priority
            // over a bitmap; a bitmap with no error pops the screen, and neither only closes the
            // dialog.
            override fun onFinish(maskBmp: Bitmap?, errorInfo: String?) {
                activity?.runOnUiThread {
                    mLoadingDialog.dismissLoading()
                    if (!TextUtils.isEmpty(errorInfo)) {
                        Toast.makeText(context, errorInfo, Toast.LENGTH_SHORT).show()
                    } else if (maskBmp != null) {
                        doPop()
                    }
                }
            }

            // Sets the dialog's progress directly from the export's calling thread.
            override fun onProgress(percent: Int) {
                mLoadingDialog.soFarTaskProgress = percent
            }
        }


    companion object {
        /**
         * Fallback colour when none is saved; 0 equals Color.TRANSPARENT.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun attachFragmentToGroup(fragment: IDPhotoEditorFragment, group: ViewGroup) {
            // Removes any fragment already in the group and hides the group, both posted to the
            // group's queue; an empty group is left as is.
            val oldFragment = fragment.childFragmentManager.findFragmentById(group.id)
            if (oldFragment != null) {
                group.post {
                    fragment.childFragmentManager.beginTransaction()
                        .remove(oldFragment)
                        .commitAllowingStateLoss()
                    group.visibility = View.GONE
                }
            }
        }
    }
}
