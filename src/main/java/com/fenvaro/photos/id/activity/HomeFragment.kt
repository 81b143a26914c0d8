/*
 * Runs the home screen of the ID photo app. It wires the tool buttons, the drawer, a horizontal
 * list of sizes and a database-backed list in onViewCreated. A tool button in onClick records a
 * route number in type and then starts the image picker. onActivityResult stores the first picked
 * Uri and hands it to loadImage, and the segmentation result later arrives in onImageSegmented.
 * That method uses type to choose the bundle and the destination. type is written to saved state,
 * so the chosen route survives recreation of the fragment while the picker is open.
 */
package com.fenvaro.photos.id.activity

import app.ads.BannerAds
import app.banner.BannerAdLoader
import app.cache.CacheKey
import app.callback.AdapterCallback
import app.capture.DispatchRunnable
import app.capture.SpecificPhotoRunnable
import app.capture.TaggedDelegate
import app.common.AdBannerUtils
import app.dialog.SizeSelectorDialog
import app.editor.EditorFragment
import app.dialog.EditorConfig
import app.home.ui.BitmapStub
import app.home.ui.DrawerToggleHelper
import app.home.ui.FragmentClickListener
import app.home.ui.FragmentRefreshCallback
import app.home.ui.ListUpdateAction
import app.home.ui.ObserverDelegate
import app.home.ui.SpacingDecoration
import app.idphoto.StorageSettings
import app.idphoto.lambda.IdPhotoLambda
import app.cloth.PortraitViewModel
import app.picker.RectConverter
import app.selection.PhotoSelectionListener
import app.specifications.adapter.SpecificAdapter
import app.specifications.adapter.SpecificListAdapter
import app.idphoto.database.DatabaseProvider
import app.util.ListUtils
import idphoto.database.schema.ItemSink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import com.google.android.gms.internal.measurement.MenuUtils
import com.google.android.material.navigation.NavigationView
import com.tencent.mmkv.MMKV

import java.math.BigDecimal
import java.util.ArrayList

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.update.UpdateManager

class HomeFragment : EditorFragment(),
    View.OnClickListener,
    CacheKey,
    PhotoSelectionListener {
    /**
     * The Uri chosen in onActivityResult. Every branch of onImageSegmented forwards it as
     * "imageUri".
     */
    private var imageUri: Uri? = null

    private var rootView: View? = null

    @JvmField
    var frameLayout: FrameLayout? = null

    private var lottieView: LottieAnimationView? = null

    private var drawerLayout: DrawerLayout? = null

    /**
     * Last size picked in the horizontal list through onPhotoSelected, used to preset the size
     * dialog opened from style_cutout.
     */
    private var selectedPhoto: SpecificIDPhoto? = null
    /**
     * Set in the set-up block of onViewCreated and cleared in onDestroyView. The "MyIDPhotos"
     * observer at the end of onViewCreated dereferences it with !!, so it must be set by then.
     */
    private var idPhotoDatabase: ItemSink? = null
    @JvmField
    val settings = MMKV.defaultMMKV()
    /**
     * Activity-scoped, so the same PortraitViewModel instance is reachable from other fragments of
     * this activity.
     */
    private val viewModel2 by activityViewModels<PortraitViewModel>()
    @JvmField
    val guideKey = "key_home_page_guide"
    /**
     * Route for the next segmentation result: 0 cutout, 1 style_photo, 2 change_clothes, 3 make, 4
     * change_background, as set in onClick. It stays -1 until a tool is chosen, and any value
     * outside 0 to 4 makes onImageSegmented do nothing.
     */
    private var type = -1

    override fun getNavDestinationId(): Int = R.id.test_fragment_id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the route after recreation. Without this, a result arriving after a
            // configuration change would find -1 and be dropped.
            type = savedInstanceState.getInt("key_home_type", -1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key_home_type", type)
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun getEditorConfig(): EditorConfig = FragmentRefreshCallback(this)

    /**
     * Resumes the pick flow once the permission is granted, because requestPickImage asks for
     * permission and returns when it is missing.
     */
    override fun onStorageGranted() {
        requestPickImage()
    }

    /**
     * Builds the bundle for the tool chosen earlier. Types 1, 3 and 4 create a SpecificIDPhoto
     * sized from the segmented bitmap, and types 0 and 2 forward only the Uri. border is forwarded
     * only by types 3 and 4, and originBitmap and keypoints are not read here.
     */
    override fun onImageSegmented(originBitmap: Bitmap?, segmentedImage: Bitmap, border: Rect?, keypoints: FloatArray?) {
        val bundle = Bundle()
        when (type) {
            0 -> {
                bundle.putParcelable("imageUri", imageUri)
                navigateAfterAd(R.id.cutout_fragment_id, bundle)
            }
            1 -> {
                // The dpi comes from StorageSettings, not from the image. A dpi of 0 gives an
                // infinite quotient below, and the BigDecimal constructor then throws
                // NumberFormatException.
                val dpi = StorageSettings.getInstance().dpi
                val outPixelWidth = segmentedImage.width
                val outPixelHeight = segmentedImage.height
                val specificIDPhoto = SpecificIDPhoto("ChangeBackground", 4)
                specificIDPhoto.categoryKey = "ChangeBackground"
                specificIDPhoto.titleRes = R.string.id_photo
                specificIDPhoto.dpi = dpi
                specificIDPhoto.setBackgroundColor(Color.parseColor("#428eda"))
                specificIDPhoto.pixelWidth = outPixelWidth
                specificIDPhoto.pixelHeight = outPixelHeight
                // Converts pixels to millimetres (px / dpi × 25.4) and truncates to one decimal.
                // For example, 413 px at 300 dpi gives 34.967…, stored as 34.9, and 579 px gives
                // 49.02…, stored as 49.0.
                val bw = BigDecimal((outPixelWidth * 1f / dpi * 25.4f).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toString()
                specificIDPhoto.mmWidth = bw.toFloat()
                val bh = BigDecimal((outPixelHeight * 1f / dpi * 25.4f).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toString()
                specificIDPhoto.mmHeight = bh.toFloat()
                // Only this branch puts the bitmap into the bundle itself, held by a binder object
                // under "bitmapBinder" rather than as a parcelled Bitmap.
                val bitmapHolder = BitmapStub(0, segmentedImage)
                bundle.putParcelable("specific", specificIDPhoto)
                bundle.putParcelable("imageUri", imageUri)
                bundle.putBinder("bitmapBinder", bitmapHolder)
                navigateAfterAd(R.id.id_photo1_change_background_fragment, bundle)
            }
            2 -> {
                bundle.putParcelable("imageUri", imageUri)
                navigateAfterAd(R.id.id_photo1_luck_id_photo_fragment, bundle)
            }
            3 -> {
                val outDpi = StorageSettings.getInstance().dpi
                val outPixelWidth = segmentedImage.width
                val outPixelHeight = segmentedImage.height
                val specificIDPhoto = SpecificIDPhoto("Clothes", 4)
                specificIDPhoto.categoryKey = "Clothes"
                specificIDPhoto.titleRes = R.string.id_photo
                specificIDPhoto.dpi = outDpi
                specificIDPhoto.setBackgroundColor(Color.parseColor("#428eda"))
                specificIDPhoto.pixelWidth = outPixelWidth
                specificIDPhoto.pixelHeight = outPixelHeight
                val bw = BigDecimal((outPixelWidth * 1f / outDpi * 25.4f).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toString()
                specificIDPhoto.mmWidth = bw.toFloat()
                val bh = BigDecimal((outPixelHeight * 1f / outDpi * 25.4f).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toString()
                specificIDPhoto.mmHeight = bh.toFloat()
                bundle.putParcelable("specific", specificIDPhoto)
                // Types 3 and 4 pass the bitmap through the activity-scoped view model's store,
                // where the editor loads it, not the bundle. They open the same destination and
                // differ only in category key.
                viewModel2.setPortrait(segmentedImage)
                // May be null when the segmenter found no border, and putParcelable accepts null.
                bundle.putParcelable("faceBorder", border)
                bundle.putParcelable("imageUri", imageUri)
                navigateAfterAd(R.id.id_photo1_material_backdrop_fragment, bundle)
            }
            4 -> {
                val outDpi = StorageSettings.getInstance().dpi
                val outPixelWidth = segmentedImage.width
                val outPixelHeight = segmentedImage.height
                val specificIDPhoto = SpecificIDPhoto("Beauty", 4)
                specificIDPhoto.categoryKey = "Beauty"
                specificIDPhoto.titleRes = R.string.id_photo
                specificIDPhoto.dpi = outDpi
                specificIDPhoto.setBackgroundColor(Color.parseColor("#428eda"))
                specificIDPhoto.pixelWidth = outPixelWidth
                specificIDPhoto.pixelHeight = outPixelHeight
                val bw = BigDecimal((outPixelWidth * 1f / outDpi * 25.4f).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toString()
                specificIDPhoto.mmWidth = bw.toFloat()
                val bh = BigDecimal((outPixelHeight * 1f / outDpi * 25.4f).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toString()
                specificIDPhoto.mmHeight = bh.toFloat()
                bundle.putParcelable("specific", specificIDPhoto)
                viewModel2.setPortrait(segmentedImage)
                bundle.putParcelable("faceBorder", border)
                bundle.putParcelable("imageUri", imageUri)
                navigateAfterAd(R.id.id_photo1_material_backdrop_fragment, bundle)
            }
        }
    }

    /**
     * Dispatches on the view id of a drawer entry. drawerLayout is assigned in onViewCreated, so a
     * call before that throws on the !!. The share and feedback entries leave the drawer open, and
     * every other entry closes it first.
     */
    fun onDrawerItemClick(id: Int) {
        if (id == R.id.navigation_custom_size) {
            drawerLayout!!.closeDrawers()
            navigateAfterAd(R.id.action_test_to_custom_size, null)
        } else if (id == R.id.navigation_setting) {
            drawerLayout!!.closeDrawers()
            navigateAfterAd(R.id.action_test_to_settings, null)
        } else if (id == R.id.navigation_camera) {
            drawerLayout!!.closeDrawers()
            navigateAfterAd(R.id.camera_action_home_fragment_id, null)
        } else if (id == R.id.navigation_rate) {
            drawerLayout!!.closeDrawers()
            val activity = this.activity
            if (activity != null) {
                // Rating needs a live activity, so the click is ignored after the fragment is
                // detached.
                MenuUtils.rate(activity)
            }
        } else if (id == R.id.navigation_share) {
            navigateNow(R.id.action_test_to_home_share, null)
        } else if (id == R.id.navigation_share_app) {
            drawerLayout!!.closeDrawers()
            // Opens a system chooser with a plain-text share of the app link, titled by
            // R.string.share_app.
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/plain"
            intent.putExtra("android.intent.extra.TEXT", "http://www.photoapp.example/")
            startActivity(Intent.createChooser(intent, getString(R.string.share_app)))
        } else if (id == R.id.navigation_feedback) {
            if (context != null) {
                FeedbackActivity.intentToFeedback(
                    context, 1
                )
            }
        }
    }

    /**
     * Picks an image when the permission is held, or otherwise requests it and lets
     * onStorageGranted retry. Without a context the picker is silently skipped.
     */
    fun requestPickImage() {
        if (hasStoragePermission()) {
            if (context != null) {
                RectConverter.launchImagePicker(this, true)
            }
        } else {
            requestStoragePermission()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 1 with RESULT_OK. A cancelled pick leaves imageUri and type
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val mData = ArrayList<Uri>()
            if (data.hasExtra("key-select-uris")) {
                val uriList =
                    data.getParcelableArrayListExtra<Uri>("key-select-uris")
                if (uriList != null) {
                    mData.addAll(uriList)
                }
            }
            // Only the first selected Uri is used. A missing or empty "key-select-uris" list ends
            // the flow with no call to loadImage.
            if (mData.isNotEmpty()) {
                val uri = mData[0]
                imageUri = uri
                loadImage(uri)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the cached view if one exists. onDestroyView clears the cache, so a destroyed
        // view is never handed back.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (frameLayout != null) {
            // Removes this destination from shownAdIds before releasing the banner, so the next
            // view can show it again through showOnceBanner.
            AdBannerUtils.shownAdIds.remove(R.id.test_fragment_id)
            BannerAds.release(this, frameLayout!!)
        }
        rootView = null
        // A new view is inflated next time, so the set-up block in onViewCreated must run again.
        idPhotoDatabase = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses the Lottie animation while the fragment is not in the foreground, and onResume
        // restarts it. The isAnimating checks keep repeated calls from restarting the animation.
        if (lottieView != null && lottieView!!.isAnimating) {
            lottieView!!.pauseAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        if (lottieView != null && !lottieView!!.isAnimating) {
            lottieView!!.playAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // idPhotoDatabase also serves as a flag: onDestroyView clears it, so this block runs once
        // for each new view.
        if (idPhotoDatabase == null) {
            // Obtains the database through the startup initializer and keeps only its itemSink.
            // The underlying database is later reached via itemSink.database for the invalidation
            // observers.
            idPhotoDatabase = (DatabaseProvider.getInstance<Any>(requireContext())
                .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase).itemSink
            // The stored language may be null when none has been set. It is passed to
            // SpacingDecoration as is and compared with "ar" below.
            val currentLanguage = requireContext()
                .getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
                .getString("key_setting_language", null)
            val padding =
                requireContext().resources.getDimensionPixelOffset(R.dimen.home_card_padding)
            val size = view.findViewById<RecyclerView>(R.id.home_size_rv)
            val adapter = SpecificAdapter(SpecificAdapter.DEFAULT_TYPE)
            adapter.photoSelectionListener = this
            size.adapter = adapter
            val mToolbar = view.findViewById<Toolbar>(R.id.toolbar)
            val navigation = view.findViewById<View>(R.id.navigation)
            navigation.setOnClickListener(this)
            view.findViewById<View>(R.id.menu_custom_size).setOnClickListener(this)
            size.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            size.addItemDecoration(SpacingDecoration(currentLanguage, padding))
            view.findViewById<View>(R.id.create_from_camera).setOnClickListener(this)
            lottieView = view.findViewById<LottieAnimationView>(R.id.create_cutout_anime)
            // For Arabic the animation is swapped to the "_left" asset. Otherwise the animation
            // set in the layout plays.
            if (currentLanguage == "ar") {
                if (lottieView != null) {
                    lottieView!!.setAnimation("anime_home_create_left.json")
                }
            }
            if (lottieView != null) {
                lottieView!!.playAnimation()
            }
            val navigationView = view.findViewById<NavigationView>(R.id.navigation_view)
            val headerView = navigationView.getHeaderView(0)
            if (headerView != null) {
                val itemCamera: ConstraintLayout =
                    headerView.findViewById(R.id.navigation_camera)
                val imgCamera = itemCamera.findViewById<AppCompatImageView>(R.id.img)
                imgCamera.setImageResource(R.drawable.ic_navigation_camera)
                val tvCamera = itemCamera.findViewById<AppCompatTextView>(R.id.txt)
                tvCamera.setText(R.string.title_menu_camera)
                // Each header entry gets its own FragmentClickListener carrying the entry view and
                // an index from 0 to 5, in drawer order.
                itemCamera.setOnClickListener(
                    FragmentClickListener(
                        this,
                        itemCamera,
                        0
                    )
                )
                val itemCustomSize: ConstraintLayout =
                    headerView.findViewById(R.id.navigation_custom_size)
                val imgCustomSize = itemCustomSize.findViewById<AppCompatImageView>(R.id.img)
                imgCustomSize.setImageResource(R.drawable.ic_navigation_custom_size)
                val tvCustomSize = itemCustomSize.findViewById<AppCompatTextView>(R.id.txt)
                tvCustomSize.setText(R.string.custom_size)
                itemCustomSize.setOnClickListener(
                    FragmentClickListener(
                        this,
                        itemCustomSize,
                        1
                    )
                )
                val itemRate: ConstraintLayout = headerView.findViewById(R.id.navigation_rate)
                val imgRate = itemRate.findViewById<AppCompatImageView>(R.id.img)
                imgRate.setImageResource(R.drawable.ic_navigation_rate)
                val tvRate = itemRate.findViewById<AppCompatTextView>(R.id.txt)
                tvRate.setText(R.string.rate_us)
                itemRate.setOnClickListener(
                    FragmentClickListener(
                        this,
                        itemRate,
                        2
                    )
                )
                val itemFeedback: ConstraintLayout =
                    headerView.findViewById(R.id.navigation_feedback)
                val imgFeedback = itemFeedback.findViewById<AppCompatImageView>(R.id.img)
                imgFeedback.setImageResource(R.drawable.ic_navigation_feedback)
                val tvFeedback = itemFeedback.findViewById<AppCompatTextView>(R.id.txt)
                tvFeedback.setText(R.string.feedback)
                itemFeedback.setOnClickListener(
                    FragmentClickListener(
                        this,
                        itemFeedback,
                        3
                    )
                )
                val itemShareApp: ConstraintLayout =
                    headerView.findViewById(R.id.navigation_share_app)
                val imgShareApp = itemShareApp.findViewById<AppCompatImageView>(R.id.img)
                imgShareApp.setImageResource(R.drawable.ic_navigation_share_app)
                val tvShareApp = itemShareApp.findViewById<AppCompatTextView>(R.id.txt)
                tvShareApp.setText(R.string.share_app)
                itemShareApp.setOnClickListener(
                    FragmentClickListener(
                        this,
                        itemShareApp,
                        4
                    )
                )
                val itemSetting: ConstraintLayout =
                    headerView.findViewById(R.id.navigation_setting)
                val imgSetting = itemSetting.findViewById<AppCompatImageView>(R.id.img)
                imgSetting.setImageResource(R.drawable.ic_navigation_setting)
                val tvSetting = itemSetting.findViewById<AppCompatTextView>(R.id.txt)
                tvSetting.setText(R.string.settings)
                itemSetting.setOnClickListener(
                    FragmentClickListener(
                        this,
                        itemSetting,
                        5
                    )
                )
            }
            if (activity != null) {
                val fragmentActivity = activity!!
                // The update check runs only once
                if (!MenuUtils.updateChecked) {
                    MenuUtils.updateChecked = true
                    val updateManager = UpdateManager()
                    MenuUtils.updateManager = updateManager
                    updateManager.checkForUpdate(fragmentActivity)
                    // Posts DispatchRunnable(13) to the main looper 300 ms after the update check
                    // starts. MenuUtils.initialize receives this fragment along with the
                    // application and the files path.
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(13, fragmentActivity), 300L)
                    MenuUtils.initialize(fragmentActivity.application, fragmentActivity.filesDir.path, this)
                }
            }
            val homeDrawer =
                headerView!!.findViewById<ConstraintLayout>(R.id.home_drawer)
            val homeDrawerImg: ImageView =
                headerView.findViewById<ImageView>(R.id.home_drawer_img)
            val homeDrawerTxt: TextView =
                headerView.findViewById<TextView>(R.id.home_drawer_txt)
            val drawer = view.findViewById<DrawerLayout>(R.id.drawer_layout)
            drawerLayout = drawer
            // The helper is registered as the drawer listener and holds the toolbar, the header's
            // home_drawer views and the activity.
            val drawerToggle = DrawerToggleHelper(
                mToolbar,
                this,
                homeDrawer,
                homeDrawerImg,
                homeDrawerTxt,
                requireActivity(),
                drawer
            )
            drawer.addDrawerListener(drawerToggle)
            view.findViewById<AppCompatImageView>(R.id.cutout).setOnClickListener(this)
            view.findViewById<AppCompatImageView>(R.id.style_photo).setOnClickListener(this)
            view.findViewById<AppCompatImageView>(R.id.style_cutout).setOnClickListener(this)
            view.findViewById<AppCompatImageView>(R.id.change_clothes).setOnClickListener(this)
            view.findViewById<AppCompatImageView>(R.id.change_background).setOnClickListener(this)
            view.findViewById<AppCompatImageView>(R.id.make).setOnClickListener(this)
            view.findViewById<AppCompatImageView>(R.id.tv_custom_size).setOnClickListener(this)
            view.findViewById<AppCompatTextView>(R.id.tv_view_all).setOnClickListener(this)
            val listRecyclerView = view.findViewById<RecyclerView>(R.id.home_recycler_view)
            val listAdapter = SpecificListAdapter(this)
            listRecyclerView.adapter = listAdapter
            if (context != null) {
                val layoutManager = LinearLayoutManager(context)
                listRecyclerView.layoutManager = layoutManager
                // Refills listAdapter whenever the "IDPhotoSpecific" table changes. It is bound to
                // viewLifecycleOwner, so it stops when this view is destroyed. The false argument
                // means the query runs outside a transaction.
                if (idPhotoDatabase != null) {
                    idPhotoDatabase!!.database.invalidationTracker
                        .createLiveData(arrayOf("IDPhotoSpecific"), false, IdPhotoLambda(8))
                        .observe(viewLifecycleOwner, ObserverDelegate(AdapterCallback(3, listAdapter), 0))
                }
            }
            view.findViewById<TextView>(R.id.create_from_camera_tv).setOnClickListener(this)
            frameLayout = view.findViewById(R.id.ad_view_container)
            try {
                // IllegalStateException, for example from requireActivity after detachment, is
                // only logged, and the rest of set-up continues.
                MenuUtils.requestList(requireActivity(), TaggedDelegate(7, this))
            } catch (e: IllegalStateException) {
                Log.d("HomeFragment", "onCreateView: " + e.message)
            }
        }
        // Runs for every new view, outside the set-up block, so the banner is shown and loaded
        // again after each view recreation.
        if (frameLayout != null) {
            AdBannerUtils.showOnceBanner(this, frameLayout!!)
            frameLayout?.let {
                BannerAdLoader.load(
                    viewLifecycleOwner,
                    it,
                    R.id.test_fragment_id,
                    this
                )
            }
        }
        val tvHey = view.findViewById<View>(R.id.tv_home_card)
        val viewAll = view.findViewById<View>(R.id.tv_home_view_all)
        val tvRecent = view.findViewById<View>(R.id.tv_home_recent)
        val homeRv = view.findViewById<RecyclerView>(R.id.home_size_rv)
        // Watches the "MyIDPhotos" table and passes the header card, the view-all and recent
        // labels and the size list to ListUpdateAction. The observer is registered for each new
        // view and removed with the view's lifecycle.
        idPhotoDatabase!!.database.invalidationTracker
            .createLiveData(arrayOf("MyIDPhotos"), false, IdPhotoLambda(3))
            .observe(viewLifecycleOwner, ObserverDelegate(ListUpdateAction(this, tvHey, viewAll, homeRv, tvRecent), 0))
    }

    /**
     * Tool buttons set type before picking so that onImageSegmented can route the result.
     * Navigation-only buttons skip the picker.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.navigation) {
            navigateNow(R.id.action_test_to_home_share, null)
        } else if (viewId == R.id.create_from_camera_tv) {
            navigateAfterAd(R.id.id_photo1_my_id_photos, null)
        } else if (viewId == R.id.create_from_camera) {
            navigateAfterAd(R.id.id_photo1_my_id_photos, null)
        } else if (viewId == R.id.menu_custom_size) {
            val bundle = Bundle()
            bundle.putBoolean("keepFragment", true)
            navigateAfterAd(R.id.camera_fragment_id, bundle)
        } else if (viewId == R.id.tv_view_all) {
            navigateAfterAd(R.id.id_photo1_custom_specification, null)
        } else if (viewId == R.id.cutout) {
            // Tools that need segmentation run only when ListUtils.canUse() and OpenGL ES 3
            // support both pass. Otherwise the click does nothing and type is not changed.
            if (ListUtils.canUse() && supportsOpenGLES3()) {
                type = 0
                requestPickImage()
            }
        } else if (viewId == R.id.style_photo) {
            if (ListUtils.canUse() && supportsOpenGLES3()) {
                type = 1
                requestPickImage()
            }
        } else if (viewId == R.id.style_cutout) {
            // The dialog is preset with the size of the last selection, and left at its default
            // when nothing has been picked yet.
            val dialog = SizeSelectorDialog(
                context, this
            )
            if (selectedPhoto != null) {
                dialog.setSize(selectedPhoto!!.requiredSizeType)
            }
            dialog.show()
        } else if (viewId == R.id.change_clothes) {
            if (ListUtils.canUse() && supportsOpenGLES3()) {
                type = 2
                requestPickImage()
            }
        } else if (viewId == R.id.change_background) {
            if (ListUtils.canUse() && supportsOpenGLES3()) {
                type = 4
                requestPickImage()
            }
        } else if (viewId == R.id.make) {
            if (ListUtils.canUse() && supportsOpenGLES3()) {
                type = 3
                requestPickImage()
            }
        } else if (viewId == R.id.tv_custom_size) {
            navigateAfterAd(R.id.camera_action_home_fragment_id, null)
        }
    }

    /**
     * Keeps the selection for the size dialog, then posts SpecificPhotoRunnable with a 50 ms delay
     * on the main looper rather than acting inside the adapter callback.
     */
    override fun onPhotoSelected(specificIDPhoto: SpecificIDPhoto) {
        selectedPhoto = specificIDPhoto
        Handler(Looper.getMainLooper()).postDelayed(
            SpecificPhotoRunnable(specificIDPhoto, 18, this), 50
        )
    }

    /**
     * Stores the received list in MenuUtils and then refreshes with the current activity. After
     * detachment the list is still stored but no refresh happens, and IllegalStateException from
     * the refresh is only printed.
     */
    override fun onResult(result: ArrayList<*>) {
        MenuUtils.setList(result)
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            try {
                MenuUtils.refresh(fragmentActivity)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
