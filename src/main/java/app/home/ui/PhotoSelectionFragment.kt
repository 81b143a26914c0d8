/*
 * Shows the stored ID photos as a list, with a selection mode for selecting all or deleting and
 * with banner and native ad slots. onAttach gets the item sink and registers a back-press
 * callback. onCreateView reuses one cached root, and onViewCreated binds its views and calls
 * loadPhotos. loadPhotos starts the ads and observes the "MyIDPhotos" table through Room's
 * invalidation tracker, tied to the view lifecycle. selectionMode and allSelected track the
 * adapter's selectedItems and are refreshed by toggleSelectAllBtn. onDestroyView releases the ads
 * and clears rootView and toolbar so the next view is inflated and bound again.
 */
package app.home.ui

import app.ads.promotion.AdsManager
import nativeads.NativeAdHolder
import nativead.NativeAdapter as NativeAdFactory
import nativead.NativeConfig as AdPlatform
import app.callback.PhotosCallback
import app.common.AdBannerUtils
import app.dialog.DialogHolder
import app.editor.BaseFragment
import app.gallery.ui.ViewClickDispatcher
import app.holder.TaggedHolder
import app.idphoto.lambda.IdPhotoLambda
import app.specifications.adapter.SpecificationAdapter
import idphoto.database.schema.ItemSink

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator as q_2
import androidx.startup.AppInitializer
import com.fenvaro.photos.id.R

import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer

open class PhotoSelectionFragment : BaseFragment(), View.OnClickListener {

    var toolbar: Toolbar? = null
    var selectionBar: ConstraintLayout? = null
    var selectedCountText: AppCompatTextView? = null
    var deleteButton: AppCompatImageView? = null
    var adapter: SpecificationAdapter? = null
    var emptyStateLayout: ConstraintLayout? = null
    var adContainer: FrameLayout? = null

    @JvmField
    var selectionMode: Boolean = false
    var allSelected: Boolean = false

    var rootView: View? = null
    var hasAdHeight: Boolean = false
    var adEnabled: Boolean = false
    @JvmField
    val navDestinationId = R.id.gridFragment
    val primary = true
    var repository: ItemSink? = null

    var nativeAd: NativeAdHolder? = null

    val backPressedCallback = TaggedHolder(8, this)

    fun isPrimary(): Boolean = primary

    /**
     * Refreshes the selection bar from the adapter: the count label, allSelected and whether
     * delete is visible. With 5 items and 5 selected, allSelected is true. With no adapter the
     * count is 0 and allSelected is false. With an empty list and nothing selected, 0 equals 0, so
     * allSelected is true.
     */
    fun toggleSelectAllBtn() {
        val itemCount = adapter?.selectedItems?.size ?: 0
        selectedCountText?.text = getString(R.string.selected_count_format, itemCount)
        val currentAdapter = adapter
        allSelected = currentAdapter != null && itemCount == (currentAdapter.items as List<*>).size
        if (itemCount == 0) {
            deleteButton?.visibility = View.GONE
        } else {
            deleteButton?.visibility = View.VISIBLE
        }

    }

    /**
     * Changes the mode on the fragment and the adapter together. Leaving the mode clears
     * selectedItems so the next entry starts with nothing selected, and notifyDataSetChanged
     * rebinds every row in the new mode.
     */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (enabled) {
            selectionBar?.visibility = View.VISIBLE
            toggleSelectAllBtn()
        } else selectionBar?.visibility = View.GONE
        adapter?.let {
            it.selectionMode = enabled
            if (!enabled) it.selectedItems.clear()
            it.notifyDataSetChanged()
        }
    }

    // Hook for subclasses
    open fun onDataChanged() {

    }

    /**
     * A native ad is requested only while nativeAd is null. The banner is created only when
     * adEnabled is set and a container exists.
     */
    fun loadPhotos() {
        if (adEnabled && adContainer != null) AdBannerUtils.createBanner(getNavDestinationId(), adContainer!!, this)
        if (nativeAd == null && adContainer != null) AdsManager.instanceHolder.getInstance(requireActivity().application).showNativeAdWithBorder(requireActivity(), adContainer!!, 0, false, backPressedCallback)
        // onAttach already sets repository, so this branch is a fallback that uses the same
        // Startup initializer.
        if (repository == null) {
            repository =
                (AppInitializer.getInstance(requireContext())
                    .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase).itemSink()
        }
        // Observe the photo table and refresh the list on changes
        repository?.let { database ->
            database.database.invalidationTracker.createLiveData(
                arrayOf("MyIDPhotos"), false,
                IdPhotoLambda(3)
            ).observe(
                viewLifecycleOwner,
                ObserverDelegate(PhotosCallback(4, this), 0)
            )
        }
    }

    /**
     * AppInitializer returns the component from IDPhotoDatabaseInitializer, cast to
     * IDPhotoDatabase. Because the callback is added with this fragment as lifecycle owner, the
     * dispatcher removes it when the fragment is destroyed.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        repository =
            (AppInitializer.getInstance(context)
                .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase).itemSink()
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback2(0, this))
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root is kept and returned again until onDestroyView clears it.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_photo_select, container, false)
        return rootView
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        val layout = adContainer
        if (layout != null) {
            if (adEnabled) {
                AdBannerUtils.destroyBanner(getNavDestinationId(), layout, this)
            }
            if (nativeAd != null) {
                // Release the native ads shown inside the container
                val hostActivity = activity
                if (hostActivity != null) {
                    val manager = AdsManager.instanceHolder.getInstance(hostActivity.application)
                    // Only holders whose config 2 is a NativeConfig are used, since the safe cast
                    // skips the rest. Each one's adapter stored under 302, if present, destroys
                    // what it placed in this container.
                    for (holder in manager.adHolders) {
                        val platform = holder.getConfig(2) as? AdPlatform
                        if (platform != null) {
                            val factory = platform.adapters.get(302, null) as NativeAdFactory?
                            factory?.destroy(layout)
                        }
                    }
                }
                // Clearing nativeAd lets the next loadPhotos request a new native ad.
                nativeAd = null
            }
        }
        // Dropping the cached root forces a fresh inflation on the next onCreateView, and dropping
        // toolbar makes onViewCreated bind that new view.
        rootView = null
        toolbar = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView clears toolbar, so each new view is bound below; a view that is already
        // bound only reloads its data.
        if (toolbar != null) {
            loadPhotos()
            return
        }
        toolbar = view.findViewById(R.id.toolbar)
        toolbar?.setNavigationOnClickListener(ViewClickDispatcher(3, this))
        toolbar?.setOnMenuItemClickListener(MenuItemClickHandler(this))
        selectionBar = view.findViewById(R.id.select_bar)
        selectionBar?.setOnClickListener(this)
        view.findViewById<AppCompatImageView>(R.id.cancel_btn).setOnClickListener(this)
        selectedCountText = view.findViewById(R.id.selected_count)

        val selectAllIcon = view.findViewById<AppCompatImageView>(R.id.select_all_icon)
        selectAllIcon?.setOnClickListener(this)
        emptyStateLayout = view.findViewById(R.id.empty_state_layout)
        view.findViewById<View>(R.id.add_photo_btn).setOnClickListener(this)
        deleteButton = view.findViewById(R.id.delete_photo_btn)
        deleteButton?.setOnClickListener(this)

        // This pixel margin is passed to SpacingItemDecoration as the spacing between list items.
        val margin = requireContext().resources.getDimensionPixelOffset(R.dimen.home_item_grid_margin)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Turning off change animations makes rows rebind in place without a cross-fade. This
            // matters because selection changes call notifyDataSetChanged.
            val animator = itemAnimator
            if (animator is q_2) {
                animator.supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(margin, 0))
            // The adapter is created for each new view and also stored in the fragment field, so
            // the selection code works on the list currently shown. Its listener is this fragment.
            adapter = SpecificationAdapter().apply {
                this.listener = this@PhotoSelectionFragment
            }.also { this@PhotoSelectionFragment.adapter = it }
        }

        adContainer = view.findViewById(R.id.ad_container)
        val layoutParams = adContainer?.layoutParams
        // hasAdHeight is true only for a fixed positive height. Both wrap_content (-2) and a
        // match-constraint height (0) give false.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            hasAdHeight = layoutParams.height > 0
        }
        loadPhotos()
    }


    /**
     * Clicks are routed by view id, and any unlisted id is ignored.
     */
    final override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.cancel_btn -> setSelectionMode(false)
                R.id.add_photo_btn -> navigateNow(
                    R.id.action_photoSelectionFragment_to_addPhotoFragment,
                    null
                )

                // Delete works only in selection mode. The dialog is shown only when it is not
                // already showing, so repeated taps do not stack dialogs.
                R.id.delete_photo_btn -> {
                    if (selectionMode) {
                        val dialog = DialogHolder(
                            requireContext(),
                            MenuItemClickHandler(this@PhotoSelectionFragment)
                        ).dialog
                        if (dialog != null && !dialog.isShowing) dialog.show()
                    }
                }

                R.id.select_all_icon -> {
                    if (selectionMode) {
                        // If not all items are selected, the selection is replaced with every
                        // index, so 4 items give 0, 1, 2, 3. If all are selected, the selection is
                        // cleared.
                        if (!allSelected) {
                            adapter?.let {
                                it.selectedItems.apply {
                                    clear()
                                    addAll((it.items as List<*>).indices)
                                }
                                it.notifyDataSetChanged()
                            }
                        } else {
                            adapter?.let {
                                it.selectedItems.clear()
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                    // Runs even outside selection mode, so the label and allSelected always match
                    // the adapter after the tap.
                    toggleSelectAllBtn()
                }

                else -> {}
            }
        }
    }

    /**
     * Returns the fixed gridFragment id, which is also the key for creating and destroying the
     * banner.
     */
    final override fun getNavDestinationId(): Int = navDestinationId

}
