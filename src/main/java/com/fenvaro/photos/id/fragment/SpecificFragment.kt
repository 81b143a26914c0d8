/*
 * Shows one ID-photo specification: its title, icon, background tint and size labels, plus a
 * resolution the user can change, and sends the user to the camera or gallery to supply a
 * portrait. The arguments bundle's "specific" entry seeds specificIdPhoto and dpi in
 * onViewCreated. updateSizeLabels then derives millimetre, inch and pixel sizes and writes them
 * both to the labels and back into that same object. A gallery pick arrives in onActivityResult
 * and is stored in selectedImageUri before loadImage runs. The segmented result comes back through
 * onImageSegmented, which stores the portrait in the shared PortraitViewModel and navigates on
 * with the spec, face points, face box and URI.
 */
package com.fenvaro.photos.id.fragment

import app.permission.PermissionUtils as PermissionHelper

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope

import app.cloth.PortraitViewModel
import app.clothes.editor.ClickListener
import app.common.AdBannerUtils
import app.editor.EditorFragment
import app.idphoto.StorageSettings
import app.idphoto.di.VipManager
import app.idphoto3.FragmentClickListener
import app.idphoto3.SpecificTargetCallback
import app.idphoto3.SpecificViewModelProvider

import databinding.FragmentSpecificBinding

import com.bumptech.glide.Glide
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.google.android.gms.internal.measurement.a2_2

import job.ServiceJobHolder

import java.math.BigDecimal

import kotlinx.coroutines.launch

import app.dialog.EditorConfig
import editor.EditorListener
import app.dialog.ResolutionDialog

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as BaseActivity

import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import app.picker.RectConverter

/**
 * Acts as its own click, menu and editor listener, so the view IDs checked in onClick and the item
 * ID in onMenuItemClick must match what onViewCreated wires up.
 */
class SpecificFragment : EditorFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener, EditorListener {
    lateinit var viewBinding: FragmentSpecificBinding
    /**
     * Resolutions offered by the dialog, in index order; dpiIndex and the when block in
     * onViewCreated must stay aligned with this order.
     */
    private val dpiOptions = intArrayOf(300, 350, 450, 600, 1200)
    /**
     * Null until the arguments carry a SpecificIDPhoto; updateSizeLabels mutates this same
     * instance, so values set there travel with it when it is put into a navigation bundle.
     */
    private var specificIdPhoto: SpecificIDPhoto? = null
    /**
     * Position in dpiOptions shown as selected when the resolution dialog opens.
     */
    private var dpiIndex = 0
    /**
     * 当前照片的分辨率
     */
    private var dpi = 0

    /**
     * 选择的照片URI
     */
    private var selectedImageUri: Uri? = null

    /**
     * Registered in onViewCreated for the "camera_result" fragment result.
     */
    private val cameraResultListener = ClickListener(22, this)
    // fragment 1.3 takes no creation extras, so provider 1 is not asked.
    private val viewModel = createViewModelLazy(PortraitViewModel::class,
        SpecificViewModelProvider(this, 0) as () -> ViewModelStore, SpecificViewModelProvider(this, 2) as () -> ViewModelProvider.Factory
    )

    /**
     * Does nothing while specificIdPhoto is null. requiredSizeType is read as bit flags: 4 means
     * millimetres come from the fixed pixel size, 2 means the inch size drives the pixels, and 8
     * means the millimetre size drives them.
     */
    private fun updateSizeLabels() {
        specificIdPhoto?.let {
            val sizeType = it.requiredSizeType
            val sizeText: String
            // Example: pixelWidth 413 at 300 dpi gives 413 / 300 * 25.4 = 34.967, and ROUND_DOWN
            // at one decimal stores 34.9. dpi must be non-zero here, since the float division
            // would otherwise give Infinity or NaN, which the BigDecimal constructor rejects.
            if (sizeType and 4 == 4) {
                // 由像素和分辨率换算毫米尺寸，保留一位小数
                val mmWidth = BigDecimal(
                    (1f * it.pixelWidth / dpi * 25.4f).toDouble()
                ).setScale(1, BigDecimal.ROUND_DOWN).toString().toFloat()
                val mmHeight = BigDecimal(
                    (1f * it.pixelHeight / dpi * 25.4f).toDouble()
                ).setScale(1, BigDecimal.ROUND_DOWN).toString().toFloat()
                sizeText = "${mmWidth}x${mmHeight} mm"
                it.mmWidth = mmWidth
                it.mmHeight = mmHeight
            } else {
                // Without flag 4 the label comes from the spec's stored size text: in inches when
                // flag 2 is set, in millimetres otherwise.
                sizeText = if (sizeType and 2 == 2) it.inchSizeText() else it.mmSizeText()
            }
            viewBinding.sizeText.text = sizeText

            var pixelWidth = it.pixelWidth
            var pixelHeight = it.pixelHeight
            // Flag 2 takes precedence over 8, and with neither set the stored pixel size is kept.
            // Example: a 2-inch side at 300 dpi becomes 600 px, and a 35 mm side at 300 dpi
            // becomes 35 / 25.4 * 300 = 413.38, truncated to 413 px.
            if (sizeType and 2 == 2) {
                // 按英寸尺寸计算
                pixelWidth = (it.inchWidth * dpi).toInt()
                pixelHeight = (it.inchHeight * dpi).toInt()
            } else if (sizeType and 8 == 8) {
                // 按毫米尺寸计算
                pixelWidth = (it.mmWidth / 25.4f * dpi).toInt()
                pixelHeight = (it.mmHeight / 25.4f * dpi).toInt()
            }
            val pixelText = "${pixelWidth}x${pixelHeight}px"
            viewBinding.pixelText.text = pixelText

            // This local string shadows the dpi field until the end of the block, which is why the
            // write-back below uses this.dpi to reach the numeric field.
            val dpi = resources.getString(
                2131952571, dpi
            )
            viewBinding.dpiText.text = dpi

            // Writing the derived sizes back lets later calls, and any screen receiving this
            // object, see the pixel size for the chosen dpi. With only flag 4 set, the same pixels
            // are written back, so repeated calls give the same millimetre result.
            it.pixelWidth = pixelWidth
            it.pixelHeight = pixelHeight
            it.dpi = this.dpi
            viewBinding.photoView.setSpecificIdPhoto(specificIdPhoto)
        }
    }

    /**
     * Returned as the editor configuration by getEditorConfig.
     */
    private val segmentCallback = ServiceJobHolder(15, this)

    override fun getEditorConfig(): EditorConfig = segmentCallback

    /**
     * Navigates with this fragment's own arguments when the camera permission is held. Otherwise
     * it requests the permission, and onCameraGranted calls back here once it is granted. A null
     * context also takes the request path.
     */
    private fun openCamera() {
        val context = context
        if (context != null && PermissionHelper.hasPermissions(
                arrayOf(Manifest.permission.CAMERA),
                context as BaseActivity
            )
        ) {
            navigateAfterAd(2131296436, arguments)
        } else {
            requestCameraPermission()
        }
    }

    /**
     * With permission but no context, nothing happens; without permission the request is made, and
     * onStorageGranted re-enters this method.
     */
    fun openGallery() {
        if (hasStoragePermission()) {
            context?.let {
                RectConverter.startGallery(this, false)
            }
        } else {
            requestStoragePermission()
        }
    }

    override fun onCameraGranted() {
        openCamera()
    }

    override fun onStorageGranted() {
        openGallery()
    }

    /**
     * Only request code 1 with RESULT_OK (-1) is handled. A missing or empty "key-select-uris"
     * list leaves selectedImageUri as it was and loads nothing; when several URIs arrive, only the
     * first is used.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1) {
            if (resultCode == -1) {
                data?.let {
                    val imageUris = ArrayList<Uri>()
                    if (it.hasExtra("key-select-uris")) {
                        val uris = it.getParcelableArrayListExtra<Uri>("key-select-uris")
                        uris?.let { u ->
                            imageUris.addAll(u)
                        }
                    }
                    val uri = imageUris.firstOrNull()
                    uri?.let { u ->
                        selectedImageUri = u
                        loadImage(u)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131493024, container, false)
        // 依次查找必需的子视图，缺少时报告缺失视图的资源名
        var missingId = 2131296541
        // missingId is set just before each lookup. When a lookup returns null and return@run
        // leaves the block, it still names the absent view for the exception below. Views that are
        // only null-checked must exist in the layout but are not stored in the binding.
        run {
            if (root.findViewById<View>(2131296541) as Barrier? == null) return@run
            missingId = 2131297690
            val bannerContainer = root.findViewById<View>(2131297690) as FrameLayout? ?: return@run
            missingId = 2131297691
            val separatorView = root.findViewById<View>(2131297691) as View? ?: return@run
            missingId = 2131297692
            if (root.findViewById<View>(2131297692) as ConstraintLayout? == null) return@run
            missingId = 2131297693
            if (root.findViewById<View>(2131297693) as AppCompatTextView? == null) return@run
            missingId = 2131297694
            val tintImage = root.findViewById<View>(2131297694) as AppCompatImageView? ?: return@run
            missingId = 2131297695
            if (root.findViewById<View>(2131297695) as AppCompatTextView? == null) return@run
            missingId = 2131297696
            val dpiButton = root.findViewById<View>(2131297696) as AppCompatImageView? ?: return@run
            missingId = 2131297697
            val pixelText = root.findViewById<View>(2131297697) as AppCompatTextView? ?: return@run
            missingId = 2131297698
            if (root.findViewById<View>(2131297698) as AppCompatTextView? == null) return@run
            missingId = 2131297699
            val dpiText = root.findViewById<View>(2131297699) as AppCompatTextView? ?: return@run
            missingId = 2131297700
            if (root.findViewById<View>(2131297700) as AppCompatTextView? == null) return@run
            missingId = 2131297701
            val sizeText = root.findViewById<View>(2131297701) as AppCompatTextView? ?: return@run
            missingId = 2131297702
            if (root.findViewById<View>(2131297702) as ScrollView? == null) return@run
            missingId = 2131297703
            if (root.findViewById<View>(2131297703) as ConstraintLayout? == null) return@run
            missingId = 2131297704
            val overlayView = root.findViewById<View>(2131297704) as View? ?: return@run
            missingId = 2131297706
            val iconImage = root.findViewById<View>(2131297706) as AppCompatImageView? ?: return@run
            missingId = 2131297707
            val cameraLayout = root.findViewById<View>(2131297707) as ConstraintLayout? ?: return@run
            missingId = 2131297708
            val galleryLayout = root.findViewById<View>(2131297708) as ConstraintLayout? ?: return@run
            missingId = 2131297709
            val photoView = root.findViewById<View>(2131297709) as IDPhotoView? ?: return@run
            missingId = 2131297710
            val titleText = root.findViewById<View>(2131297710) as AppCompatTextView? ?: return@run
            missingId = 2131297711
            if (root.findViewById<View>(2131297711) as Guideline? == null) return@run
            missingId = 2131297712
            val toolbar = root.findViewById<View>(2131297712) as Toolbar? ?: return@run
            // The root is cast only after every child is found; a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            val rootLayout = root as ConstraintLayout
            viewBinding = FragmentSpecificBinding(
                rootLayout, bannerContainer, separatorView, tintImage, dpiButton, pixelText,
                dpiText, sizeText, overlayView, iconImage, cameraLayout,
                galleryLayout, photoView, titleText, toolbar
            )
            return rootLayout
        }
        // Reached only when a lookup failed; getResourceName turns the ID into its
        // package:type/name form for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Destroys the banner created in onViewCreated and recycles the photo view's filtered bitmap;
     * the null assignment keeps the view from holding a recycled bitmap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView can be called when onCreateView never finished, so the binding may not exist.
        if (!this::viewBinding.isInitialized) return
        AdBannerUtils.destroyBanner(2131297705, viewBinding.bannerContainer, this)
        val photoView = viewBinding.photoView
        val bitmap = photoView.filteredBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
            photoView.filteredBitmap = null
        }
    }

    /**
     * Opens the purchase page only when a navController is available; otherwise the dismissal does
     * nothing here.
     */
    override fun onDismiss() {
        val navController = this.navController
        if (navController != null) {
            uiCallback.toProPurchasePage(navController, 2131297705)
        }
    }

    /**
     * The same ID value is used for the banner calls and the purchase-page call.
     */
    override fun getNavDestinationId(): Int = 2131297705

    /**
     * Expects viewBinding to have been set by onCreateView. The result listener is tied to
     * viewLifecycleOwner, so it is removed with the view and registered again for the next one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // add camera result listener
        parentFragmentManager.setFragmentResultListener("camera_result", viewLifecycleOwner, cameraResultListener)

        // Paired with destroyBanner in onDestroyView, using the same ID.
        AdBannerUtils.createBanner(2131297705, viewBinding.bannerContainer, this)
        VipManager.refreshAdBanner(viewLifecycleOwner, viewBinding.bannerContainer, 2131297705, this)

        viewBinding.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 2))
        viewBinding.toolbar.setOnMenuItemClickListener(this)
        viewBinding.galleryLayout.setOnClickListener(this)
        viewBinding.cameraLayout.setOnClickListener(this)
        viewBinding.dpiButton.setOnClickListener(this)

        // With no arguments, neither the spec setup nor the sample image load runs.
        arguments?.let { args ->
            val specific = args.getParcelable<Specific<*>>("specific")
            specific?.let {
                // An iconRes of 0 and one that cannot be resolved both fall back to the same
                // default image, so an unresolved icon does not abort setup.
                try {
                    val iconRes = it.iconRes
                    if (iconRes == 0) {
                        viewBinding.iconImage.setImageResource(2131689599)
                    } else {
                        viewBinding.iconImage.setImageResource(iconRes)
                    }
                } catch (e: Resources.NotFoundException) {
                    viewBinding.iconImage.setImageResource(2131689599)
                }

                if (it is SpecificIDPhoto) {
                    specificIdPhoto = it
                    viewBinding.photoView.setSpecificIdPhoto(it)
                    viewBinding.photoView.setEditor(false)
                    val titleRes = it.titleRes
                    viewBinding.titleText.setText(titleRes)
                    // Zero means the spec carries no resolution, so the stored default is used
                    // instead.
                    dpi = it.dpi
                    if (dpi == 0) {
                        // 若没有，取默认分辨率
                        dpi = StorageSettings.getInstance().dpi
                    }

                    // Maps dpi back to its dpiOptions position. Any other value, such as 400,
                    // marks 450 (index 2) as selected in the dialog, while dpi itself stays 400
                    // until the user picks one.
                    dpiIndex = when (dpi) {
                        300 -> 0
                        350 -> 1
                        450 -> 2
                        600 -> 3
                        1200 -> 4
                        else -> 2
                    }

                    // Must run after dpi is settled, because every label is derived from it.
                    updateSizeLabels()
                    val colorStateList = it.backgroundColorStateList
                    viewBinding.tintImage.imageTintList = colorStateList
                }
            }

            // Loads a bundled sample image at 370x370 px and delivers it to
            // SpecificTargetCallback.
            val request = Glide.with(viewBinding.photoView)
                .asBitmap()
                .load("file:///android_asset/sample/sample.webp")
                .override(370, 370)
            request.into(SpecificTargetCallback(this))
        }
    }

    /**
     * Gallery and camera open only when supportsOpenGLES3 returns true; otherwise the tap has no
     * effect here. The resolution button passes the current dpiIndex, and the choice returns
     * through onDpiSelected.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == 2131297708) {
            if (supportsOpenGLES3()) {
                openGallery()
            }
        } else if (id == 2131297707) {
            if (supportsOpenGLES3()) {
                openCamera()
            }
        } else if (id == 2131297696) {
            context?.let {
                ResolutionDialog(it as BaseActivity, this, 1, dpiIndex).show()
            }
        }
    }

    /**
     * Forwards the current spec, which may still be null, to the next destination. Returning false
     * reports the item as not consumed, whatever its ID.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == 2131297111) {
            val bundle = Bundle()
            bundle.putParcelable("specific", specificIdPhoto)
            navigateAfterAd(2131296440, bundle)
        }
        return false
    }

    /**
     * dpiIndex must be 0 to 4, or the array read throws. Example: index 3 sets dpi to 600, and the
     * labels are recomputed for 600 dpi.
     */
    override fun onDpiSelected(dpiIndex: Int) {
        //选择的分辨率
        this.dpiIndex = dpiIndex
        this.dpi = dpiOptions[dpiIndex]
        val dpi = resources.getString(
            2131952571, dpi
        )
        viewBinding.dpiText.text = dpi
        updateSizeLabels()
    }

    override fun onImageSegmented(
        portraitOriginal: Bitmap?, segmentedImage: Bitmap
        , background: Rect?, points: FloatArray?
    ) {
        // Publishes the segmented image to the shared view model and swaps in the new original
        // portrait, then builds the bundle for the next screen.
        val bundle = Bundle()
        bundle.putParcelable("specific", specificIdPhoto) //传照片类型
        viewModel.value.setPortrait(segmentedImage)

        val portraitViewModel = viewModel.value
        // The previous portrait is captured before it is replaced, so it can be recycled off the
        // main thread. It is skipped when it is the same bitmap as the new one or is already
        // recycled.
        val lastPortrait = portraitViewModel.lastPortrait
        portraitViewModel.lastPortrait = portraitOriginal

        portraitViewModel.viewModelScope.launch(Dispatchers.Default) {
            if (lastPortrait != null && lastPortrait != portraitOriginal && !lastPortrait.isRecycled) {
                lastPortrait.recycle()
            }
        }
        bundle.putFloatArray("faceKeyPoints", points) //传面部标记点


        bundle.putParcelable("faceBorder", background) //传面部边框
        // 传递选中的图片URI
        bundle.putParcelable("imageUri", selectedImageUri)

        navigateAfterAd(2131296438, bundle) //导航跳转
        // Cleared after navigating so a later segmentation does not forward a stale URI.
        selectedImageUri = null // 清理临时数据
    }


    /**
     * requireContext throws IllegalStateException when the fragment is not attached; that case is
     * logged and treated as not pro.
     */
    override fun isProVersion(): Boolean {
        return try {
            uiCallback
            a2_2.q(requireContext())
        } catch (e: IllegalStateException) {
            Log.e("SpecificFragment", "isProVersion IllegalStateException ${e.message}")
            false
        }
    }

    override fun isLightStatusBar(): Boolean = true
}
