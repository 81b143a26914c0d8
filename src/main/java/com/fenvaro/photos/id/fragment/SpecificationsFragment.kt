/*
 * Shows the ID-photo specification list under a header with a country flag and two views of
 * category tabs. In onViewCreated, the first setup for each new view reads the saved country,
 * wires the adapters and attaches the scroll and app-bar listeners. It then starts two view-scoped
 * collectors that feed the view model's data to this fragment. syncCategoryWithScroll reads the
 * list's first visible rows and selects the matching tab in the shared category adapter. Clicks on
 * settings, the flag or an item go through navigateAfterAd, and photo picks are posted to a
 * delayed runnable.
 */
package com.fenvaro.photos.id.fragment

import app.specifications.adapter.IconSelectAdapter
import app.specifications.adapter.SpecificationsAdapter
import app.common.AdBannerUtils
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.BaseFragment
import app.home.ui.BackPressCallback2
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.widget.CircleImageView
import com.fenvaro.photos.id.widget.MyAppBarLayout
import kotlinx.coroutines.launch
import app.selection.PhotoSelectionListener
import app.capture.SpecificPhotoRunnable
import app.specifications.scroll.ScrollListenerDelegate
import app.idphoto3.SpecificationsLayoutHolder
import app.idphoto3.FragmentClickListener
import app.idphoto.flow.observeCountryChanges
import app.idphoto.flow.observeSpecifics
import app.util.CommonUtils
import app.idphoto.flow.IdPhotoViewModel

class SpecificationsFragment : BaseFragment(), PhotoSelectionListener, View.OnClickListener {
    /**
     * Both adapters keep their own data, so nothing shown here reads or writes this list.
     */
    val items = ArrayList<Any>()
    val mIdPhotoViewModel: IdPhotoViewModel by viewModels()
    val historyKey: String = "history"
    val categoryCustomizeKey = "key_category_customize"
    var specificRecyclerView: RecyclerView? = null
    var categoryRecyclerView: RecyclerView? = null
    var selectedPhoto: SpecificIDPhoto? = null
    val spanCount: Int = 4
    var specificAdapter: SpecificationsAdapter? = null
    var categoryAdapter: IconSelectAdapter? = null
    var rootView: View? = null
    var adContainer: FrameLayout? = null
    var autoScroll = true
    var showBanner = true
    var selectedCountry: String = "ALL"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the callback is registered with this fragment as its lifecycle owner, it stops
        // receiving back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback2(13, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The cached view is reused only while rootView is still set; onDestroyView clears it, so
        // any later call inflates a new layout.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_specifications, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner is destroyed with the same destination id that onViewCreated used to create
        // it.
        adContainer?.let { AdBannerUtils.destroyBanner(getNavDestinationId(), it, this) }
        rootView = null
        // A new view is inflated next time, so the set-up block in onViewCreated must run again.
        specificRecyclerView = null
    }

    override fun getNavDestinationId(): Int {
        return R.id.specificationsFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adContainer = view.findViewById(R.id.ad_view_container)
        adContainer?.let { AdBannerUtils.createBanner(getNavDestinationId(), it, this) }
        // specificRecyclerView is reset in onDestroyView, so this setup block runs for each new
        // view this instance creates.
        if (specificRecyclerView == null) {
            // Falls back to "ALL" both when the key is absent and when the stored value is null.
            this.selectedCountry =
                PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
                    ?.getString("key_country_selected", "ALL") ?: "ALL"

            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar.setNavigationOnClickListener(FragmentClickListener(this, 3))
            view.findViewById<AppCompatImageView>(R.id.settings_btn).setOnClickListener(this)
            val currentCountry = this.selectedCountry
            // -1 marks that no country entry has this code; the world icon is then shown and
            // selectFlag stays unselected, so isSelected is true only when a real flag was found.
            val flagRes =
                CommonUtils.getCountryInfos().find { it.code == currentCountry }?.flagRes
                    ?: -1
            view.findViewById<CircleImageView>(R.id.flag_btn)
                ?.setImageResource(if (flagRes == -1) R.drawable.ic_world else flagRes)
            view.findViewById<AppCompatTextView>(R.id.flag_title)?.text =
                this.selectedCountry
            view.findViewById<View>(R.id.selectFlag).apply {
                isSelected = flagRes != -1
                setOnClickListener(this@SpecificationsFragment)
            }
            // One adapter instance backs two RecyclerViews: a 4-column grid and a horizontal
            // strip. A selection made through it therefore shows in both, and
            // syncCategoryWithScroll can index the strip with the adapter's positions.
            categoryAdapter = IconSelectAdapter().apply {
                fragment = this@SpecificationsFragment
            }
            val categoryView = view.findViewById<RecyclerView>(R.id.recyclerViewIconSelect)
            categoryView.adapter = categoryAdapter
            categoryView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            categoryRecyclerView = view.findViewById(R.id.category_recycler_view)
            categoryRecyclerView?.adapter = categoryAdapter
            // Orientation 0 is LinearLayoutManager.HORIZONTAL; the specifics list below uses 1,
            // VERTICAL.
            categoryRecyclerView?.layoutManager =
                LinearLayoutManager(requireContext(), 0, false)
            specificAdapter = SpecificationsAdapter(requireContext()).apply {
                fragment = this@SpecificationsFragment
            }
            specificRecyclerView = view.findViewById(R.id.recycler_view)
            specificRecyclerView?.apply {
                adapter = specificAdapter
                layoutManager = LinearLayoutManager(requireContext(), 1, false)
                addOnScrollListener(ScrollListenerDelegate(5, this@SpecificationsFragment))
            }
            val categoryContainer = view.findViewById<View>(R.id.category_container)
            // The offset is read in pixels from the dimension resource and passed to the holder
            // with the grid and its container.
            val topOffset = requireActivity().resources.getDimension(R.dimen.action_bar_max_size)
            view.findViewById<MyAppBarLayout>(R.id.myAppbarLayout)
                .addOnOffsetChangedListener(
                    SpecificationsLayoutHolder(topOffset, categoryView, categoryContainer, this)
                )
        }
        // These collectors are scoped to the view lifecycle, so they are cancelled in
        // onDestroyView. They restart on every onViewCreated, with the adapters set up above.
        viewLifecycleOwner.lifecycleScope.launch {
            mIdPhotoViewModel.observeCountryChanges(
                this@SpecificationsFragment
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mIdPhotoViewModel.observeSpecifics(
                this@SpecificationsFragment
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // keepFragment=true goes to the settings destination as an argument; the flag button
            // navigates to search with no arguments.
            R.id.settings_btn -> navigateAfterAd(
                R.id.action_specificationsFragment_to_settingFragment,
                Bundle().apply {
                    putBoolean("keepFragment", true)
                }
            )
            R.id.selectFlag -> navigateAfterAd(R.id.action_specificationsFragment_to_searchFragment, null)
        }
    }

    override fun onPhotoSelected(photo: SpecificIDPhoto) {
        // The photo is saved on the fragment before the runnable runs 50 ms later on the main
        // thread.
        this.selectedPhoto = photo
        Handler(Looper.getMainLooper()).postDelayed(SpecificPhotoRunnable(photo, 9, this), 50L)
    }

    fun openSpecific(specific: Specific<*>?) {
        // Navigation runs even when specific is null, and it then carries a null parcelable. The
        // analytics event below is logged only for a non-null specific while the fragment still
        // has a context.
        navigateAfterAd(
            R.id.action_specificationsFragment_to_specificFragment,
            Bundle().apply {
                putParcelable("specific", specific)
            })
        specific?.run {
            val map = hashMapOf("specific" to key)
            context?.let {
                uiCallback.logEvent(it, "specifications_to_specific", map)
            }
        }
    }

    companion object {
        // Selects the category tab that matches the first visible item of the specifics list.
        @JvmStatic
        fun syncCategoryWithScroll(fragment: SpecificationsFragment) {
            // Returns early before the view is set up or after onDestroyView has cleared the list.
            val recyclerView = fragment.specificRecyclerView ?: return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleHeader = layoutManager.findFirstCompletelyVisibleItemPosition()

            if (firstVisible != -1) {
                // firstVisible is -1 when no row is visible, so an empty list skips this block.
                val firstItem = fragment.specificAdapter?.currentList?.get(firstVisible)
                val category = when (firstItem) {
                    is SpecificCategory -> firstItem
                    is SpecificIDPhoto -> {
                        // A photo row is mapped to its category by finding the tab whose
                        // SpecificCategory key equals the photo's categoryKey. For example, a
                        // photo with categoryKey "k" and a tab list whose entry 2 has key "k"
                        // resolves to that entry's category. No match, a null key or no adapter
                        // gives null, and the selection is then left unchanged.
                        val categoryKey = firstItem.categoryKey
                        if (categoryKey != null && fragment.categoryAdapter != null) {
                            val matchedIndex = fragment.categoryAdapter?.currentList?.indexOfFirst { item ->
                                categoryKey == (item!!.first as SpecificCategory).key
                            }?.let { if (it >= 0) (fragment.categoryAdapter?.currentList?.get(it)?.first as SpecificCategory) else null }
                            matchedIndex
                        } else null
                    }
                    else -> null
                }
                category?.let {
                    // The tab index is searched again by key; a miss, or a null tab list, falls
                    // back to tab 0. The strip is then scrolled so that the selected tab is on
                    // screen.
                    var adapterIndex = fragment.categoryAdapter?.currentList?.indexOfFirst { item ->
                        it.key == (item!!.first as SpecificCategory).key
                    } ?: -1
                    if (adapterIndex < 0) adapterIndex = 0
                    fragment.categoryAdapter?.setSelectedPosition(adapterIndex)
                    fragment.categoryRecyclerView?.scrollToPosition(adapterIndex)
                }
            }
            // When the list is scrolled to the top, select the tab of the leading group.
            if (firstVisibleHeader == 0) {
                val headerItem = fragment.specificAdapter?.currentList?.get(firstVisibleHeader)
                if (headerItem is SpecificCategory) {
                    // This runs after the block above, so when the first row is fully visible its
                    // fixed mapping wins. For example, "specific_group_passport_key" selects tab
                    // 3, the history key selects 0, and any key not listed selects 1.
                    val headerIndex = when (headerItem.key) {
                        fragment.historyKey -> 0
                        "specific_group_idcard_key" -> 4
                        "specific_group_passport_key" -> 3
                        "specific_group_visa_key" -> 2
                        "specific_group_social_key" -> 6
                        "specific_group_other_key" -> 5
                        else -> 1
                    }
                    fragment.categoryAdapter?.setSelectedPosition(headerIndex)
                    fragment.categoryRecyclerView?.scrollToPosition(headerIndex)
                }
            }
        }
    }
}
