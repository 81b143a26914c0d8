/*
 * Shows a saved ID photo and sends the user on to edit, crop, change the background, add a border
 * or text, open the image, view it full screen, or print it. Arguments read in onCreate fill the
 * source fields, onCreateView binds the child views, and onViewCreated attaches listeners, loads a
 * thumbnail and starts watching the paper list from the database. onClick dispatches on the view
 * id: it either navigates with a Bundle through navigateAfterAd, or decodes bitmaps on the IO
 * dispatcher and hands them to onImageSegmented, which builds the edit screen's arguments.
 * pendingChangeBgMode and useSegmentedImage carry state from a click to onImageSegmented, and
 * paperList carries the observed papers to the print click. viewBinding must be set by
 * onCreateView before onViewCreated runs.
 */
package com.fenvaro.photos.id.fragment

import app.common.AdBannerUtils

import app.ads.BannerAds

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.startup.AppInitializer

import app.editor.EditorFragment

import config.InterstitialCallback

import com.bumptech.glide.Glide
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.data.specific.SpecificPaper
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity
import com.fenvaro.photos.id.common.ui.widget.MarqueeTextView
import com.fenvaro.photos.id.widget.PagerPrintTips
import com.google.android.gms.internal.ads.Bj
import com.google.android.gms.internal.measurement.a2_2
import com.fenvaro.photos.id.common.data.IDPhotoDatabase

import display.DensityUtils

import helper.CaptureUtils
import helper.InsetsListener

import java.io.File
import java.io.FileNotFoundException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.clothes.editor.ClickListener

import prefs.PreferencesProvider

import androidx.print.PrintHelper

import app.home.ui.BackPressCallback2
import app.home.ui.BitmapStub

import app.util.ListUtils

/**
 * The fragment is its own click listener, so every bound control is routed through the single
 * onClick dispatcher below.
 */
class SavedFragment : EditorFragment(), View.OnClickListener {
    /**
     * Source image used when no saved result file applies: crop falls back to it, and the type 2
     * decode and the loadImage fallback read it.
     */
    var imageUri: Uri? = null
    var specific: Specific<*>? = null
    var idPhotoItem: IDPhotoItem? = null
    /**
     * Written just before the type 2 and type 3 decodes and read in onImageSegmented to choose
     * which bitmap and extras go to the editor.
     */
    var useSegmentedImage = false
    /**
     * Taken from the preference of the same key and true when that key is absent.
     */
    var firstEntry = false
    /**
     * True only when an item arrived with save type 4; a missing item gives false.
     */
    var isSpecialItem = false

    lateinit var viewBinding: Bj
    /**
     * Sent unchanged with the type 3 editor arguments together with matrixValues.
     */
    val positionRectF = RectF()
    /**
     * Nine floats, wrapped in MatrixValues for the type 3 editor arguments.
     */
    val matrixValues = FloatArray(9)
    /**
     * Replaced as a whole on each database emission; before the first emission it is empty, so the
     * print click shows the failure toast.
     */
    val paperList = arrayListOf<Specific<*>>()
    /**
     * Set by the border and text clicks and cleared as soon as it is copied into a Bundle, so it
     * applies to one navigation only.
     */
    var pendingChangeBgMode: String? = null
    /**
     * Registered in onResume and removed in onStop.
     */
    val backPressedCallback = BackPressCallback2(12, this)
    /**
     * Created on first access, which happens in onCreate.
     */
    val sharedPrefs by lazy(PreferencesProvider(24, this))

    /**
     * Also the key under which the banner is created in onViewCreated and destroyed in onDestroy.
     */
    override fun getNavDestinationId(): Int {
        return R.id.saved_fragment
    }

    /**
     * Every argument is optional; with no arguments the fields keep their null or false defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            imageUri = arguments.getParcelable<Uri>("imageUri")
            specific = arguments.getParcelable<Specific<*>>("specific")
            val item = arguments.getParcelable<IDPhotoItem>("idPhotoItem")
            idPhotoItem = item
            isSpecialItem = item != null && item.protoBufferSaveType == 4
        }
        firstEntry = (sharedPrefs as SharedPreferences).getBoolean("pref_first_entry_save_view", true)
    }

    /**
     * Each child is looked up in turn and missingId is set just before each lookup, so the error
     * names the first view that was not found. Some views are only checked and not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_saved_id, container, false)
        var missingId = R.id.banner_container
        // A null lookup leaves the labelled block through return@bind and reaches the throw; when
        // every view is present the function returns from inside the block.
        run bind@{
            val bannerContainer = rootView.findViewById<View>(R.id.banner_container) as FrameLayout? ?: return@bind
            missingId = R.id.pager_print_tips
            val printTips = rootView.findViewById<View>(R.id.pager_print_tips) as PagerPrintTips? ?: return@bind
            missingId = R.id.layout_bottom
            rootView.findViewById<View>(R.id.layout_bottom) as ConstraintLayout? ?: return@bind
            missingId = R.id.ll_background_change
            val backgroundChangeLayout =
                rootView.findViewById<View>(R.id.ll_background_change) as ConstraintLayout? ?: return@bind
            missingId = R.id.view_divider
            val divider = rootView.findViewById<View>(R.id.view_divider) as View? ?: return@bind
            missingId = R.id.fl_edit_text_view
            val editTextView = rootView.findViewById<View>(R.id.fl_edit_text_view) as AppCompatImageView? ?: return@bind
            missingId = R.id.tv_edit_text
            rootView.findViewById<View>(R.id.tv_edit_text) as AppCompatTextView? ?: return@bind
            missingId = R.id.fl_crop_view
            val cropView = rootView.findViewById<View>(R.id.fl_crop_view) as AppCompatImageView? ?: return@bind
            missingId = R.id.tv_crop
            rootView.findViewById<View>(R.id.tv_crop) as AppCompatTextView? ?: return@bind
            missingId = R.id.fl_change_background_view
            val changeBackgroundView =
                rootView.findViewById<View>(R.id.fl_change_background_view) as AppCompatImageView? ?: return@bind
            missingId = R.id.tv_change_background
            rootView.findViewById<View>(R.id.tv_change_background) as AppCompatTextView? ?: return@bind
            missingId = R.id.fl_border_view
            val borderView = rootView.findViewById<View>(R.id.fl_border_view) as AppCompatImageView? ?: return@bind
            missingId = R.id.tv_border
            rootView.findViewById<View>(R.id.tv_border) as AppCompatTextView? ?: return@bind
            missingId = R.id.iv_close
            val closeView = rootView.findViewById<View>(R.id.iv_close) as AppCompatImageView? ?: return@bind
            missingId = R.id.iv_image
            val imageView = rootView.findViewById<View>(R.id.iv_image) as AppCompatImageView? ?: return@bind
            missingId = R.id.cl_image_container
            rootView.findViewById<View>(R.id.cl_image_container) as ConstraintLayout? ?: return@bind
            missingId = R.id.fl_image
            val imageLayout = rootView.findViewById<View>(R.id.fl_image) as FrameLayout? ?: return@bind
            missingId = R.id.tv_title
            val titleView = rootView.findViewById<View>(R.id.tv_title) as AppCompatTextView? ?: return@bind
            missingId = R.id.ll_print
            val printLayout = rootView.findViewById<View>(R.id.ll_print) as LinearLayout? ?: return@bind
            missingId = R.id.iv_back
            val backView = rootView.findViewById<View>(R.id.iv_back) as AppCompatImageView? ?: return@bind
            missingId = R.id.iv_save
            val saveView = rootView.findViewById<View>(R.id.iv_save) as AppCompatImageView? ?: return@bind
            missingId = R.id.tv_print
            rootView.findViewById<View>(R.id.tv_print) as AppCompatTextView? ?: return@bind
            missingId = R.id.tv_marquee
            rootView.findViewById<View>(R.id.tv_marquee) as MarqueeTextView? ?: return@bind
            missingId = R.id.toolbar
            rootView.findViewById<View>(R.id.toolbar) as Toolbar? ?: return@bind
            missingId = R.id.tv_view
            val viewImageView = rootView.findViewById<View>(R.id.tv_view) as AppCompatImageView? ?: return@bind
            // The views are passed by position, so this argument order has to match the binding
            // constructor.
            viewBinding = Bj(
                rootView as ConstraintLayout,
                bannerContainer, printTips, backgroundChangeLayout, divider, editTextView,
                cropView, changeBackgroundView, borderView, closeView, imageView,
                imageLayout, titleView, printLayout, backView, saveView,
                viewImageView
            )
            return rootView
        }
        // Reached only when a required child view is missing from the layout
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    /**
     * The isInitialized check avoids an UninitializedPropertyAccessException when onCreateView
     * threw or never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::viewBinding.isInitialized) {
            viewBinding.apply {
                AdBannerUtils.destroyBanner(getNavDestinationId(), b as FrameLayout, this@SavedFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Adding with this fragment as owner ties the callback to its lifecycle; onStop removes it
        // again, so it is re-added on every resume.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same id and container as the destroyBanner call in onDestroy.
        AdBannerUtils.createBanner(getNavDestinationId(), viewBinding.b as FrameLayout, this)
        viewBinding.apply {
            (k as AppCompatImageView).setOnClickListener(this@SavedFragment)
            // A SpecificIDPhoto supplies its title resource; otherwise the item's title is used,
            // and with neither the title view is left as inflated.
            val currentSpecific = specific
            if (currentSpecific is SpecificIDPhoto) {
                (m as AppCompatTextView).setText(currentSpecific.titleRes)
            } else {
                idPhotoItem?.let {
                    (m as AppCompatTextView).setText(it.title)
                }
            }
            (c as PagerPrintTips).setPrintTipsListener(ClickListener(21, this@SavedFragment))
            (o as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (j as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (h as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (i as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (f as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (g as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (p as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (n as LinearLayout).setOnClickListener(this@SavedFragment)
            (q as AppCompatImageView).setOnClickListener(this@SavedFragment)
            (d as ConstraintLayout).visibility = if (idPhotoItem?.protoBufferSaveType == 4) View.GONE else View.VISIBLE
        }
        // The listener gets the root view, a constant and this fragment; window insets for the
        // root are routed to it.
        val callback = InsetsListener(view, 25, this)
        ViewCompat.setOnApplyWindowInsetsListener(view, callback)

        // The thumbnail is limited to 150 dp on each side and prefers the local file when the path
        // exists, falling back to the item's uri.
        idPhotoItem?.let {
            val px = DensityUtils.dpToPx(requireContext(), 150)
            val originPath = it.filePath
            if (originPath != null && File(originPath).exists()) {
                Glide.with(viewBinding.k as AppCompatImageView).load(it.filePath).override(px, px).fitCenter()
                    .into(viewBinding.k as AppCompatImageView)
            } else {
                Glide.with(viewBinding.k as AppCompatImageView).load(it.uri).override(px, px).fitCenter()
                    .into(viewBinding.k as AppCompatImageView)
            }
        }

        (AppInitializer.getInstance(requireContext())
            .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase)
            .itemSink().loadAll()
            .observe(viewLifecycleOwner) {
                // Clearing first keeps each emission from piling onto the earlier list.
                paperList.clear()
                paperList.addAll(it)
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                navController?.navigateUp()
            }

            // Going through the dispatcher lets the registered back callback handle closing, while
            // iv_back navigates up directly.
            R.id.iv_close -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            R.id.fl_edit_text_view,
            R.id.fl_border_view,
            R.id.fl_change_background_view -> {
                // When supportsOpenGLES3() returns false the click does nothing.
                if (!supportsOpenGLES3()) {
                    return
                }
                // The change-background click sets no mode and leaves any pending value as it is.
                if (v.id == R.id.fl_border_view) {
                    pendingChangeBgMode = "border_mode"
                } else if (v.id == R.id.fl_edit_text_view) {
                    pendingChangeBgMode = "add_text_mode"
                }
                // Save types decide the route only when a saved result file exists; a missing path
                // or file, or any other type such as 4, falls through to loadImage at the bottom.
                idPhotoItem?.resultSavePath?.let { segmentedPath ->
                    val segmentedFile = File(segmentedPath)
                    if (segmentedFile.exists()) {
                        when (idPhotoItem!!.protoBufferSaveType) {
                            // Types 0 and 1 need no decoding: the editor gets the specific, the
                            // item and any pending mode straight away.
                            0, 1 -> {
                                val args = Bundle().apply {
                                    putParcelable("specific", specific)
                                    putParcelable("idPhotoItem", idPhotoItem)
                                    pendingChangeBgMode?.let {
                                        putString("changeBgMode", it)
                                    }
                                }
                                pendingChangeBgMode = null
                                navigateAfterAd(
                                    R.id.edit_fragment,
                                    args
                                )
                                return
                            }

                            // Type 2 decodes the original from imageUri and the saved result file,
                            // and marks the result as the bitmap onImageSegmented should pass on
                            // with the item.
                            2 -> {
                                progressDialog!!.show()
                                useSegmentedImage = true
                                // Copied to a local so the coroutine works with a non-null value
                                // taken on the main thread.
                                val imageUri = imageUri!!
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    // runCatching turns a failure to open or read the stream into
                                    // null, which leads to hiding the dialog instead of
                                    // navigating.
                                    val originImage = runCatching { requireContext().contentResolver
                                        .openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
                                    val segmentedImage = BitmapFactory.decodeFile(segmentedFile.path)
                                    // onImageSegmented navigates, so it runs on Main. If either
                                    // decode returned null, the progress dialog is hidden instead.
                                    withContext(Dispatchers.Main) {
                                        if (originImage != null && segmentedImage != null) {
                                            onImageSegmented(originImage, segmentedImage, null, null)
                                        } else {
                                            progressDialog?.hide()
                                        }
                                    }
                                }
                                return
                            }

                            // Type 3 reads the original from the item's own uri and clears
                            // useSegmentedImage, so onImageSegmented takes its save type 3 branch.
                            3 -> {
                                progressDialog!!.show()
                                useSegmentedImage = false
                                val item = idPhotoItem!!
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val originImage = runCatching { requireContext().contentResolver
                                        .openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
                                    val segmentedImage = item.resultSavePath?.let { BitmapFactory.decodeFile(it) }
                                    withContext(Dispatchers.Main) {
                                        if (originImage != null && segmentedImage != null) {
                                            onImageSegmented(originImage, segmentedImage, null, null)
                                        } else {
                                            progressDialog?.hide()
                                        }
                                    }
                                }
                                return
                            }
                        }
                    }
                }
                // Reached for any case not handled above; the dialog stays shown while loadImage
                // works on imageUri.
                progressDialog!!.show()
                loadImage(imageUri!!)
            }

            // With an existing result file and save type 0 to 3 the crop screen gets the item;
            // otherwise it gets imageUri. For example, type 4 with an existing file still sends
            // imageUri.
            R.id.fl_crop_view -> {
                val segmentedPath = idPhotoItem?.resultSavePath
                if (segmentedPath != null && File(segmentedPath).exists()) {
                    val type = idPhotoItem!!.protoBufferSaveType
                    if (type == 0 || type == 1 || type == 2 || type == 3) {
                        val bundle = Bundle().apply {
                            putParcelable("idPhotoItem", idPhotoItem)
                        }
                        navigateAfterAd(R.id.crop_fragment, bundle)
                        return
                    }
                }
                val bundle = Bundle().apply {
                    putParcelable("imageUri", imageUri)
                }
                navigateAfterAd(R.id.crop_fragment, bundle)
            }

            R.id.iv_save -> {
                // A detached fragment has no context, and the click is then ignored.
                val context = context ?: return
                val item = idPhotoItem
                if (item != null) {
                    val uri = item.uri
                    if (ListUtils.isUriAccessible(context.contentResolver, uri)) {
                        CaptureUtils.viewImage(this, uri, "image/*")
                        return
                    }
                }
                Toast.makeText(
                    context,
                    R.string.id_photo_idphoto_load_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.iv_image,
            R.id.tv_view -> {
                activity?.let {
                    val intent = Intent(it, IDPhotoViewActivity::class.java)
                    intent.putExtra("idPhotoItem", idPhotoItem)
                    // The shared-element animation starts from the bound image view and uses the
                    // item's id as the transition name.
                    val compat = ActivityOptions.makeSceneTransitionAnimation(
                        it, viewBinding.k as AppCompatImageView, idPhotoItem!!.id.toString()
                    )
                    startActivity(intent, compat.toBundle())
                }
            }

            R.id.ll_print -> {
                val item = idPhotoItem
                // Save type 4 prints through openWithExternalEditor, after an interstitial when
                // showAd returns true and directly when it returns false.
                if (item != null && item.protoBufferSaveType == 4) {
                    if (!BannerAds.showAd(this, InterstitialCallback { openWithExternalEditor() })) {
                        openWithExternalEditor()
                    }
                } else if (paperList.size > 0) {
                    // Prefer a 6-inch paper, otherwise the first one
                    var paper: Specific<*>? = paperList.find {
                        // Every element is cast to SpecificPaper, so another Specific type in the
                        // list would throw here.
                        it as SpecificPaper
                        // toInt truncates, so heights of 4.0 and 6.5 would pick the 6.5 paper;
                        // with none matching the first paper is used.
                        it.inchHeight.toInt() == 6
                    }
                    if (paper == null) {
                        paper = paperList[0]
                    }
                    val bundle = Bundle().apply {
                        putParcelable("idPhotoItem", idPhotoItem)
                        putParcelable("printPaper", paper as SpecificPaper?)
                    }
                    navigateAfterAd(R.id.print_param_fragment, bundle)
                } else {
                    Toast.makeText(requireContext(), R.string.id_photo_print_fail_tips, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Builds the editor arguments from the decoded bitmaps. useSegmentedImage sends the segmented
     * bitmap with the item; otherwise save type 3 sends it with the position rect and matrix; in
     * any other case only the specific, the face border and any pending mode are sent.
     */
    override fun onImageSegmented(
        originImage: Bitmap?,
        segmentedImage: Bitmap,
        bitmapRect: Rect?,
        matrixValues: FloatArray?
    ) {
        val args = Bundle().apply {
            putParcelable("specific", specific)
            putParcelable("faceBorder", bitmapRect)
            if (useSegmentedImage) {
                putBinder("bitmapBinder", BitmapStub(3, segmentedImage))
                putParcelable("idPhotoItem", idPhotoItem)
            } else if (idPhotoItem!!.protoBufferSaveType == 3) {
                putBinder("bitmapBinder", BitmapStub(4, segmentedImage))
                putParcelable("positionRectF", positionRectF)
                // The qualifier is needed because the matrixValues parameter shadows the field.
                putParcelable("matrixArray", MatrixValues(this@SavedFragment.matrixValues))
            }
            pendingChangeBgMode?.let {
                putString("changeBgMode", it)
            }
        }
        // Cleared after copying so later navigation does not reuse the mode.
        pendingChangeBgMode = null
        navigateAfterAd(R.id.edit_fragment, args)
    }

    /**
     * Prints the item's local file with PrintHelper. It returns silently with no activity or a
     * null or blank path, shows a toast when the file is gone and logs the two caught exceptions.
     */
    fun openWithExternalEditor() {
        val fragmentActivity = activity ?: return
        val photoPrinter = PrintHelper(fragmentActivity)
        // In PrintHelper, 1 is SCALE_MODE_FIT, which scales the whole image to fit the page
        // without cropping.
        photoPrinter.scaleMode = 1
        val originPath = idPhotoItem?.filePath ?: return
        try {
            val path = if (originPath.isBlank()) null else originPath
            if (path == null) {
                return
            }
            val file = File(path)
            if (!file.exists()) {
                Toast.makeText(activity, R.string.file_not_exist, Toast.LENGTH_SHORT).show()
                return
            }
            // The print job is named after the item's display name, or an empty string when there
            // is none.
            photoPrinter.printBitmap(idPhotoItem?.displayName ?: "", Uri.fromFile(file))
        } catch (e: FileNotFoundException) {
            Log.i("SavedFragment", "FileNotFoundException  " + e.message)
        } catch (e: ActivityNotFoundException) {
            Log.i("SavedFragment", "ActivityNotFoundException  " + e.message)
        }
    }
}
