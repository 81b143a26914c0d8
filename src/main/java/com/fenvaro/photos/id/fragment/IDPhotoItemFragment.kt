/*
 * Shows one saved ID photo and sends the user from it to background change, text or border,
 * editing, printing, sharing, full-screen viewing and saving. onCreate reads the item from the
 * arguments. onCreateView inflates the layout, checks each required child and packs the views into
 * viewBinding. onViewCreated loads the image, starts the banner, registers the back callback,
 * observes paper data and wires the buttons to onClick, which dispatches on view id. If photoItem
 * is null, onViewCreated navigates up before any of that wiring, and later code dereferences it
 * with !!.
 */
package com.fenvaro.photos.id.fragment

import app.common.AdBannerUtils
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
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
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import anim.TouchListener
import app.editor.EditorFragment
import com.bumptech.glide.Glide
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.data.specific.SpecificPaper
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity
import com.fenvaro.photos.id.widget.PhotoItemDetailView
import com.fenvaro.photos.id.widget.SaveDetailsView
import com.google.android.gms.internal.ads.Bj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dao.MyPhotosQuery
import details.SaveDetailsBinding
import effects.CacheKey
import app.recycle.DelegateHolder
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import app.ads.BannerAds
import app.idphoto3.FragmentPoster
import app.idphoto3.LoadTrimResultCoroutine
import photoitem.PanelAnimatorListener
import app.idphoto3.PhotoItemClickListener
import app.idphoto3.PhotoItemPapersCallback
import androidx.print.PrintHelper
import app.clothes.editor.TaskWrapper
import androidx.startup.AppInitializer
import app.home.ui.BackPressCallback2
import app.home.ui.BitmapStub
import app.home.ui.ObserverDelegate
import tasks.IdPhotoTask
import display.DensityUtils
import android.os.Handler
import android.os.Looper
import app.util.ListUtils

/**
 * Extends EditorFragment so it can pass a photo to loadImage and receive the result in
 * onImageSegmented; it is also the shared click listener for most of its buttons.
 */
class IDPhotoItemFragment : EditorFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateView; any access before that, such as in onCreate, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: Bj

    @JvmField
    var photoItem: IDPhotoItem? = null
    @JvmField
    val paperList = ArrayList<SpecificPaper>()
    @JvmField
    var panelShown = false
    @JvmField
    val positionRect = RectF()
    @JvmField
    val matrixValues = FloatArray(9)

    // "border_mode" | "add_text_mode" | null (plain nav)
    var pendingBgMode: String? = null

    /**
     * Enabled in onViewCreated and disabled in onDestroy; it is registered against
     * viewLifecycleOwner, so the dispatcher drops it when the view is destroyed.
     */
    val backCallback = BackPressCallback2(9, this)
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    override fun getNavDestinationId(): Int = R.id.idPhotoItemFragment

    /**
     * Builds the bundle for the background screen: the face rectangle always; the segmented
     * bitmap, position and matrix only for save type 3; and the mode recorded in pendingBgMode, if
     * any.
     */
    override fun onImageSegmented(
        inputBitmap: Bitmap?,
        segmentedImage: Bitmap,
        facesBorder: Rect?,
        values: FloatArray?
    ) {
        val bundle = Bundle().apply {
            putParcelable("faceBorder", facesBorder)
            if (photoItem?.protoBufferSaveType == 3) {
                putBinder("bitmapBinder", BitmapStub(2, segmentedImage))
                putParcelable("positionRectF", positionRect)
                putParcelable("matrixArray", MatrixValues(matrixValues))
            }
            pendingBgMode?.let {
                putString("changeBgMode", it)
                // Cleared once copied, so a later navigation that sets no mode does not inherit
                // this one.
                pendingBgMode = null
            }
        }
        navigateAfterAd(R.id.idChangeBgFragment, bundle)
    }

    /**
     * Runs two 500 ms animators together: one moves the detail view's offset between its height
     * and 0, and the other moves a background alpha between 0 and 0.2. For example, show=true with
     * a 600 px view goes from 600 to 0 while the alpha goes from 0 to 0.2; show=false reverses
     * both.
     */
    fun animatePanel(show: Boolean) {
        panelShown = true
        val detailView = (viewBinding.f as DelegateHolder).value as PhotoItemDetailView
        val startEpY = detailView.height
        val endEpY = if (show) 0f else startEpY.toFloat()
        val ani1 = ValueAnimator.ofFloat(if (show) startEpY.toFloat() else 0F, endEpY)
        ani1.addUpdateListener(PanelAnimatorListener(this, startEpY, show, 0))
        val bgAlpha = 0.2f
        val ani2 =
            ValueAnimator.ofFloat(if (show) 0f else bgAlpha, if (show) bgAlpha else 0f)
        ani2.addUpdateListener(CacheKey(this, show, 2))
        ani1.duration = 500
        ani2.duration = 500
        ani1.start()
        ani2.start()
        ani1.addListener(TouchListener(13, this))
    }

    /**
     * Prints the item's file with PrintHelper. scaleMode 1 is SCALE_MODE_FIT, so the whole image
     * fits the page. A null filePath does nothing, and a missing file shows a toast.
     */
    fun openPhotoFile() {
        val fragmentActivity = activity ?: return
        val printer = PrintHelper(fragmentActivity)
        printer.scaleMode = 1
        photoItem?.filePath?.also {
            val file = File(it)
            if (!file.exists()) {
                Toast.makeText(
                    fragmentActivity,
                    R.string.missing_file,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            try {
                // A null displayName becomes an empty job name; the two failures caught below are
                // only logged, with no message to the user.
                printer.printBitmap(photoItem?.displayName ?: "", Uri.fromFile(file))
            } catch (e: FileNotFoundException) {
                Log.i("IDPhotoItemFragment", "FileNotFoundException  ${e.message}")
            } catch (e: ActivityNotFoundException) {
                Log.i("IDPhotoItemFragment", "ActivityNotFoundException  ${e.message}")
            }
        }
    }

    /**
     * The transition name is the item id, which matches the transitionName given to the same image
     * view in onViewCreated, so the shared-element animation pairs them.
     */
    fun openPhotoView() {
        val fragmentActivity = activity ?: return
        val intent = Intent(fragmentActivity, IDPhotoViewActivity::class.java)
        intent.putExtra("idPhotoItem", photoItem)
        val transitionName = photoItem!!.id.toString()
        val launchBundle = ActivityOptions.makeSceneTransitionAnimation(
            fragmentActivity,
            viewBinding.j as AppCompatImageView,
            transitionName
        ).toBundle()
        startActivity(intent, launchBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave photoItem null, which onViewCreated handles by navigating up.
        photoItem = arguments?.let {
            it.getParcelable<IDPhotoItem>("idPhotoItem")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(R.layout.fragment_id_photo_item, container, false)

        // Every child looked up here is required; a missing one fails the way a generated view binding does.
        fun requireChild(parent: View, id: Int): View {
            val child: View? = parent.findViewById(id)
            // getResourceName puts the resource name of the missing id in the message, so the
            // exception names the broken layout entry.
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )
        }

        // Only lookups kept in a val feed into Bj; the rest just assert that the view exists.
        val adContainer = requireChild(inflate, 2131296539) as FrameLayout
        requireChild(inflate, 2131297308)
        val editTools = requireChild(inflate, 2131297329) as ConstraintLayout
        val addTextButton = requireChild(inflate, 2131297335) as AppCompatImageView
        requireChild(inflate, 2131297336)
        val editButton = requireChild(inflate, 2131297337) as AppCompatImageView
        requireChild(inflate, 2131297338)
        val changeBgButton = requireChild(inflate, 2131297339) as AppCompatImageView
        requireChild(inflate, 2131297340)
        requireChild(inflate, 2131297341)
        val detailRoot = requireChild(inflate, 2131297342)
        // These ids are searched inside detailRoot, not the whole layout, so they must be
        // descendants of that view.
        intArrayOf(
            2131296542, 2131296543, 2131296783, 2131296788, 2131296790, 2131296791,
            2131296792, 2131296793, 2131296794, 2131296795, 2131296796, 2131296797
        ).forEach { requireChild(detailRoot, it) }
        val detailBinding = DelegateHolder(14, detailRoot as PhotoItemDetailView)
        val overlayView = requireChild(inflate, 2131297344)
        val dividerView = requireChild(inflate, 2131297345)
        val borderButton = requireChild(inflate, 2131297347) as AppCompatImageView
        requireChild(inflate, 2131297348)
        val photoView = requireChild(inflate, 2131297349) as AppCompatImageView
        val photoContainer = requireChild(inflate, 2131297350) as FrameLayout
        requireChild(inflate, 2131297352)
        val printButton = requireChild(inflate, 2131297353) as LinearLayout
        val saveButton = requireChild(inflate, 2131297354) as LinearLayout
        val shareButton = requireChild(inflate, 2131297355) as AppCompatImageView
        val toolbar = requireChild(inflate, 2131297370) as Toolbar
        val viewButton = requireChild(inflate, 2131297371) as AppCompatImageView
        val saveDetailsRoot = requireChild(inflate, 2131297527)
        intArrayOf(2131296981, 2131297356, 2131297357, 2131297358)
            .forEach { requireChild(saveDetailsRoot, it) }
        // Searched within saveDetailsRoot and combined with it into SaveDetailsBinding.
        val saveDetailsDivider = requireChild(saveDetailsRoot, 2131297359)
        requireChild(saveDetailsRoot, 2131297360)
        val saveDetailsContainer = requireChild(saveDetailsRoot, 2131297361) as FrameLayout
        intArrayOf(
            2131297362, 2131297363, 2131297364, 2131297365,
            2131297366, 2131297367, 2131297368, 2131297369
        ).forEach { requireChild(saveDetailsRoot, it) }
        val saveDetailsBinding = SaveDetailsBinding(
            saveDetailsRoot as SaveDetailsView,
            saveDetailsDivider,
            saveDetailsContainer
        )

        val root = inflate as ConstraintLayout
        // Bj takes the views by position, so reordering these arguments changes which view each of
        // its fields refers to.
        viewBinding = Bj(
            root, adContainer, editTools, addTextButton, editButton, changeBgButton,
            detailBinding, overlayView, dividerView, borderButton, photoView, photoContainer,
            printButton, saveButton, shareButton, toolbar, viewButton, saveDetailsBinding
        )
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disabled here as well as scoped to the view, so the callback stays inactive after the
        // fragment is destroyed.
        backCallback.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with createBanner in onViewCreated, using the same destination id and container.
        AdBannerUtils.destroyBanner(R.id.idPhotoItemFragment, viewBinding.a as FrameLayout, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AdBannerUtils.createBanner(R.id.idPhotoItemFragment, viewBinding.a as FrameLayout, this)

        backCallback.isEnabled = true
        // Tied to viewLifecycleOwner, so each recreated view registers the callback again and it
        // is removed when that view goes away.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backCallback
        )
        (viewBinding.o as Toolbar).setNavigationOnClickListener(PhotoItemClickListener(this, 0))

        (viewBinding.m as LinearLayout).setOnClickListener(this)
        (viewBinding.j as AppCompatImageView).setOnClickListener(this)

        // initializeComponent returns the already-initialized database if androidx.startup has
        // built it, so repeated calls do not create a second instance.
        val idPhotoDatabase = AppInitializer.getInstance(requireContext())
            .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase
        val specificPaperDao = idPhotoDatabase.itemSink()
        photoItem?.let {
            // Decodes at most 200 dp square; fitCenter keeps the aspect ratio inside that box.
            val iconSize = DensityUtils.dpToPx(requireContext(), 200)
            val filePath = it.filePath
            // Prefers the local file when its path exists on disk, otherwise falls back to the
            // item's uri.
            if (filePath != null && File(filePath).exists()) {
                Glide.with(viewBinding.j as AppCompatImageView)
                    .load(filePath)
                    .override(iconSize, iconSize)
                    .fitCenter()
                    .into(viewBinding.j as AppCompatImageView)
            } else {
                Glide.with(viewBinding.j as AppCompatImageView)
                    .load(it.uri)
                    .override(iconSize, iconSize)
                    .fitCenter()
                    .into(viewBinding.j as AppCompatImageView)
            }
            (viewBinding.j as AppCompatImageView).transitionName = it.id.toString()
            // Room re-runs MyPhotosQuery for this item id whenever the "MyIDPhotos" table is
            // invalidated; false means the query does not run inside a transaction.
            specificPaperDao.database.invalidationTracker
                .createLiveData(arrayOf("MyIDPhotos"), false, MyPhotosQuery(it.id, 0))
                .observe(
                    viewLifecycleOwner,
                    ObserverDelegate(PhotoItemPapersCallback(this, 0), 1)
                )
        } ?: run {
            // The return skips all remaining setup, so the listeners and views below are wired
            // only when photoItem is non-null.
            navController?.navigateUp()
            return
        }
        // Observed separately from the per-item query; both deliver to PhotoItemPapersCallback,
        // with different second arguments.
        specificPaperDao.loadAll()
            .observe(
                viewLifecycleOwner,
                ObserverDelegate(PhotoItemPapersCallback(this, 1), 1)
            )

        (viewBinding.g as View).setOnClickListener(PhotoItemClickListener(this, 1))
        (viewBinding.b as ConstraintLayout).visibility =
            if (photoItem?.protoBufferSaveType == 4) View.GONE else View.VISIBLE

        ((viewBinding.f as DelegateHolder).value as PhotoItemDetailView).setPhotoItem(photoItem)
        ((viewBinding.q as SaveDetailsBinding).root as SaveDetailsView).setPhotoItem(photoItem!!)
        (viewBinding.e as AppCompatImageView).setOnClickListener(this)
        (viewBinding.c as AppCompatImageView).setOnClickListener(this)
        (viewBinding.i as AppCompatImageView).setOnClickListener(this)
        (viewBinding.d as AppCompatImageView).setOnClickListener(this)
        (viewBinding.n as AppCompatImageView).setOnClickListener(this)
        (viewBinding.l as LinearLayout).setOnClickListener(this)
        (viewBinding.p as AppCompatImageView).setOnClickListener(this)
        // Looked up by resource id rather than through viewBinding, and handled by the panel
        // branch of onClick.
        view.findViewById<View>(R.id.save_details_info).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        // These three buttons share one path; nothing happens while isLightStatusBar() returns
        // false.
        if (id == R.id.photo_item_change_bg || id == R.id.photo_item_add_text || id == R.id.photo_item_border) {
            if (!isLightStatusBar()) return
            // The change-background button sets no mode, so pendingBgMode keeps whatever value it
            // already had.
            if (id == R.id.photo_item_add_text) pendingBgMode = "add_text_mode"
            else if (id == R.id.photo_item_border) pendingBgMode = "border_mode"

            // Save types 0 to 2 navigate straight to the background screen, and type 3 loads a
            // stored trim result on the IO dispatcher; any other type, or a missing file, falls
            // through to loadImage.
            if (photoItem?.protoBufferFilePath != null && File(photoItem!!.protoBufferFilePath!!).exists()) {
                when (photoItem!!.protoBufferSaveType) {
                    0, 1, 2 -> {
                        val bundle = Bundle().apply {
                            putParcelable("idPhotoItem", photoItem)
                            pendingBgMode?.let {
                                putString("changeBgMode", it)
                                pendingBgMode = null
                            }
                        }
                        navigateAfterAd(R.id.idChangeBgFragment, bundle)
                        return
                    }

                    3 -> {
                        // Shown before the background work starts, so the user sees progress while
                        // the trim result loads.
                        progressDialog!!.show()
                        @Suppress("UNCHECKED_CAST")
                        viewLifecycleOwner.lifecycleScope.launch(
                            Dispatchers.IO,
                            block = LoadTrimResultCoroutine(photoItem!!, this, null) as suspend CoroutineScope.() -> Unit
                        )
                        return
                    }

                    else -> {}
                }
            }
            // pendingBgMode stays set here for onImageSegmented to forward and clear.
            progressDialog!!.show()
            loadImage(photoItem!!.uri)
        } else if (id == R.id.photo_item_edit) {
            // With an existing stored file and save type 0 to 3, the item goes to the edit screen;
            // otherwise only the uri goes to the portrait cutting screen.
            val originalPath = photoItem?.protoBufferFilePath
            if (originalPath != null && File(originalPath).exists()) {
                when (photoItem?.protoBufferSaveType) {
                    0, 1, 2, 3 -> {
                        val bundle = Bundle()
                        bundle.putParcelable("idPhotoItem", photoItem)
                        navigateAfterAd(R.id.idEditFragment, bundle)
                        return
                    }

                    else -> {}
                }
            }
            val bundle = Bundle()
            bundle.putParcelable("imageUri", photoItem!!.uri)
            navigateAfterAd(R.id.idPortraitCuttingFragment, bundle)
        } else if (id == R.id.photo_item_share) {
            val context = context ?: return
            val uri = photoItem!!.uri
            // Checks that the uri can still be opened before building the share intent, so a
            // deleted image gives a toast instead of an empty share.
            if (!ListUtils.isUriAccessible(context.contentResolver, uri)) {
                Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "image/*"
            startActivity(
                Intent.createChooser(intent, context.getString(R.string.share)),
                null
            )
        } else if (id == R.id.photo_item_print) {
            // Save type 4 prints the file directly; when showAd returns false, printing starts at
            // once.
            if (photoItem!!.protoBufferSaveType == 4) {
                if (!BannerAds.showAd(this, DelegateHolder(17, this))) {
                    openPhotoFile()
                }
            } else {
                if (paperList.size <= 0) {
                    Toast.makeText(
                        requireContext(),
                        R.string.print_paper_empty,
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Picks the first paper whose height truncates to 6 inches, otherwise the first
                // paper. For heights 5.0 and 6.3, 6.3.toInt() is 6, so the second paper is chosen.
                val sixInchPaper = paperList.firstOrNull { it.inchHeight.toInt() == 6 }
                val paper = sixInchPaper ?: paperList[0]
                val bundle = Bundle()
                bundle.putParcelable("idPhotoItem", photoItem)
                bundle.putParcelable("printPaper", paper)
                navigateAfterAd(R.id.idPrintActivity, bundle)
            }
        } else if (id == R.id.photo_item_view) {
            openPhotoView()
        } else if (id == R.id.photo_item_image) {
            openPhotoView()
        } else if (id == R.id.photo_item_save) {
            val context = context ?: return
            // The dialog is shown before the thread starts; IdPhotoTask runs off the main thread
            // and receives a FragmentPoster holding this fragment and the dialog.
            val ts = TaskWrapper(context)
            ts.showDialog()
            val host = context as FragmentContextWrapper
            Thread(IdPhotoTask(host, photoItem, FragmentPoster(this, ts, host, 3))).start()
        } else if (id == R.id.save_details_info && !panelShown) {
            animatePanel(true)
        }
    }
}
