/*
 * Builds the background panel from two tabs in a ViewPager2, titled from TAB_TITLES, with pages
 * supplied by BackgroundPagerAdapter. The nested list fragments share BackgroundColorSubFragment,
 * which shows a horizontal RecyclerView fed by a StateFlow that each subclass picks from the
 * parent-scoped BackgroundViewModel. Clicks flow from the adapter's clickedColor into
 * viewModel.selectColor, and the highlighted item follows viewModel.strokeFlow. The adapter's
 * colorEnabled and imageEnabled flags are set in onViewCreated and recomputed in onResume only
 * when the a2_2.q result held in isPro has changed.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import adapters.BackgroundAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.idphoto.di.AnalyticsNavigator as UiCallback
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.cloth.BackgroundViewModel
import kotlinx.coroutines.flow.StateFlow as S_2

@AndroidEntryPoint
class EditorBackgroundSubFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.id_common_layout_editor_background_sub, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        // Asks the pager's ancestors not to intercept touch events, leaving swipes to the pager.
        viewPager.requestDisallowInterceptTouchEvent(true)

        // The pages live in the parent fragment when there is one
        val parent = parentFragment ?: this
        // Pages are managed by the chosen fragment's childFragmentManager but bound to this
        // fragment's view lifecycle.
        viewPager.adapter = BackgroundPagerAdapter(parent.childFragmentManager, viewLifecycleOwner.lifecycle)
        // Tab positions index TAB_TITLES directly, so the array needs one entry per page: 0 gets
        // the background title, 1 the image title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setText(TAB_TITLES[position])
        }.attach()
    }

    companion object {
        val TAB_TITLES = arrayOf(
            R.string.id_common_background_title,
            R.string.id_common_image_title,
        )
    }

    /**
     * Base class for the list pages: subclasses only choose the StateFlow returned by getItems,
     * and everything else is shared.
     */
    abstract class BackgroundColorSubFragment : Fragment() {
        /**
         * Shared with the parent and with sibling pages that have the same parent, so a selection
         * made on one page reaches the other through strokeFlow.
         */
        val viewModel by viewModels<BackgroundViewModel>({ requireParentFragment() })

        /**
         * Last value collected from strokeFlow; null until it emits, or whenever it emits null.
         */
        protected var selectedColor: BackgroundColor? = null

        /**
         * Holds the a2_2.q result from the last check, so onResume can skip the adapter refresh
         * when the result is unchanged.
         */
        protected var isPro = false

        @Inject
        lateinit var uiCallback: UiCallback

        override fun onAttach(context: android.content.Context) {
            super.onAttach(context)
            // What Hilt's generated injector does: the app-wide component provides the callback.
            uiCallback = ((context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.idphoto.di.ApplicationComponent).uiCallbackProvider.get() as UiCallback
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val root = inflater.inflate(R.layout.id_common_layout_background_sub, container, false)
            return root
        }

        override fun onResume() {
            super.onResume()
            // Reading uiCallback fails fast when it was not injected
            uiCallback
            val currentPro = a2_2.q(requireContext())
            // Example: isPro false from onViewCreated and a2_2.q now true means the flags are
            // recomputed and the list is redrawn once; later resumes that still return true do
            // nothing.
            if (isPro != currentPro) {
                isPro = currentPro
                val adapter =
                    requireView().findViewById<RecyclerView>(R.id.background_list_view).adapter
                // The refresh is skipped when the list's adapter is not a BackgroundAdapter.
                if (adapter is BackgroundAdapter) {
                    val colorCallback = adapter.callback
                    // colorEnabled becomes true whenever a callback is set and false otherwise,
                    // whatever a2_2.q returns.
                    adapter.colorEnabled = if (colorCallback != null) {
                        val fragment = colorCallback.fragment
                        fragment.uiCallback
                        a2_2.q(fragment.requireContext())
                        fragment.uiCallback
                        true
                    } else {
                        false
                    }
                    val imageCallback = adapter.callback
                    // imageEnabled, unlike colorEnabled, takes the a2_2.q result for the
                    // callback's fragment.
                    adapter.imageEnabled = if (imageCallback != null) {
                        val fragment = imageCallback.fragment
                        fragment.uiCallback
                        a2_2.q(fragment.requireContext())
                    } else {
                        false
                    }
                    // Every item is redrawn so the new flags show.
                    adapter.notifyDataSetChanged()
                }

            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            uiCallback
            // Records the current result so the first onResume after creation refreshes only if it
            // changed in between.
            isPro = a2_2.q(requireContext())
            val context = requireContext()
            val adapter = BackgroundAdapter(context)
            val listView: RecyclerView? = view.findViewById(R.id.background_list_view)
            listView?.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }
            // The callback must be attached before the flags are computed: imageEnabled below
            // reads adapter.callback and would be false without it.
            adapter.callback = BackgroundItemCallback(this)

            uiCallback
            a2_2.q(requireContext())
            uiCallback
            adapter.colorEnabled = true
            val callback = adapter.callback
            adapter.imageEnabled = if (callback != null) {
                val fragment = callback.fragment
                fragment.uiCallback
                a2_2.q(fragment.requireContext())
            } else {
                false
            }

            // listView is nullable here; without that id in the layout, the adapter and its
            // collectors are still created but nothing is shown.
            listView?.adapter = adapter
            listView?.addOnItemTouchListener(BackgroundItemTouchListener())
            // These collectors run in the view's lifecycleScope and stop when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // getItems() is called once per view; a StateFlow hands over its current value on
                // collection, so the adapter gets the list at once and then each later change.
                getItems().collect { items ->
                    adapter.setItems(items)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Selection follows the view model rather than the click: a click calls
                // selectColor, which comes back through strokeFlow into setSelected.
                viewModel.strokeFlow.collect { color ->
                    selectedColor = color as BackgroundColor?
                    adapter.setSelected(color)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Clicked items go to the view model and are highlighted only once strokeFlow
                // reports them back.
                adapter.clickedColor.collect { color ->
                    viewModel.selectColor(color)
                }
            }

        }

        /**
         * Item source for this page, read once each time the view is created.
         */
        abstract fun getItems(): S_2<List<BackgroundColor>>
    }

    @AndroidEntryPoint
    class ColorBackgroundSubFragment : BackgroundColorSubFragment() {
        override fun getItems(): S_2<List<BackgroundColor>> {
            // The color page lists viewModel.colorsFlow; the generic cast is unchecked, so the
            // flow's elements must really be BackgroundColor.
            return viewModel.colorsFlow as S_2<List<BackgroundColor>>
        }
    }

    @AndroidEntryPoint
    class ImageBackgroundSubFragment : BackgroundColorSubFragment() {
        override fun getItems(): S_2<List<BackgroundColor>> {
            // The image page lists viewModel.selectedFlow under the same unchecked cast.
            return viewModel.selectedFlow as S_2<List<BackgroundColor>>
        }
    }
}
