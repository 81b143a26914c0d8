/*
 * Runs a four-page start guide: a ViewPager2 of images, a dot indicator, title and description
 * texts, and next/previous buttons. The buttons move currentPage and the pager together, and next
 * on the last page calls completeGuide. That method clears the first-start flag and navigates to
 * photo selection. The insets controller hides system bars while the fragment is resumed and shows
 * them again on pause. A native ad placed in guideContainer is released in onDestroyView.
 */
package com.fenvaro.photos.id.fragment

import app.specifications.adapter.ImageStripAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.editor.BaseFragment
import app.home.ui.BackPressCallback2
import com.fenvaro.photos.id.R
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.material.internal.b_2
import nativead.NativeAdapter as NativeAdFactory
import adapter.GuideIndicatorAdapter as DotIndicatorAdapter
import input.TouchListener
import nativead.NativeConfig as NativeAdHolder
import app.ads.promotion.AdsManager
import androidx.core.view.WindowInsetsControllerCompat as ServiceJobHolder
import ui.GuideLayoutChangeListener
import ui.GuidePageChangeCallback

class StartGuideFragment : BaseFragment(), View.OnClickListener {
    /**
     * Four entries each, one per guide page; currentPage indexes the same range 0..3.
     */
    val titleResIds: IntArray = intArrayOf(
        R.string.start_guide_title_1,
        R.string.start_guide_title_2,
        R.string.start_guide_title_3,
        R.string.start_guide_title_4
    )

    val descriptionResIds: IntArray = intArrayOf(
        R.string.start_guide_desc_1,
        R.string.start_guide_desc_2,
        R.string.start_guide_desc_3,
        R.string.start_guide_desc_4
    )

    /**
     * Returned from isLightStatusBar, so that override always reports true.
     */
    val fullScreen: Boolean = true
    var previousButton: AppCompatTextView? = null
    var pager: ViewPager2? = null
    var guideContainer: FrameLayout? = null
    /**
     * The button handlers move this value between 0 and 3.
     */
    var currentPage = 0
    val fragmentId = R.id.startGuideFragment
    var insetsController: ServiceJobHolder? = null
    var layoutAdjusted = false

    override fun isLightStatusBar(): Boolean {
        return fullScreen
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback2(
                1,
                TouchListener(19, this@StartGuideFragment)
            )
        )
        // Stays null when no activity is attached; the null-safe calls in onPause and onResume
        // then do nothing.
        insetsController =
            activity?.let { ServiceJobHolder(it.window, it.window.decorView) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.start_guide_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val container = guideContainer
        // Nothing is released when the view was never set up, because guideContainer is assigned
        // only in onViewCreated.
        if (container != null) {
            activity?.let { activity ->
                // Release the native ad (slot 302) shown in the guide container.
                for (module in AdsManager.instanceHolder.getInstance(activity.application).adHolders) {
                    // Every ad holder is checked; holders whose config is not a NativeAdHolder are
                    // skipped, as are those with no adapter stored under 302.
                    val holder = module.getConfig(2) as? NativeAdHolder
                    if (holder != null) {
                        val factory = holder.adapters.get(302, null) as NativeAdFactory?
                        factory?.destroy(container)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        insetsController?.show(2)
    }

    override fun onResume() {
        super.onResume()
        insetsController?.hide(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dp values are converted to pixels and truncated; at a density of 2.0, 16 dp gives 32
        // px, 40 dp gives 80 px and 185 dp gives 370 px.
        val margin16 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16.0f, resources.displayMetrics
        ).toInt()

        val nextButtonMinWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 40.0f, resources.displayMetrics
        ).toInt()

        val topMarginLarge = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 185.0f, resources.displayMetrics
        ).toInt()

        val titleView = view.findViewById<AppCompatTextView>(R.id.title)
        val descriptionView = view.findViewById<AppCompatTextView>(R.id.description)
        // Page 0's texts are shown directly so that the first screen is filled before any page
        // change.
        titleView.setText(titleResIds[0])
        descriptionView.setText(descriptionResIds[0])

        val nextButton = view.findViewById<AppCompatTextView>(R.id.next_btn)
        nextButton.setOnClickListener(this)
        previousButton = view.findViewById(R.id.previous_btn)
        previousButton?.setOnClickListener(this)

        val indicatorRecyclerView = view.findViewById<RecyclerView>(R.id.indicator_rv)
        val dotIndicatorAdapter = DotIndicatorAdapter()
        indicatorRecyclerView.adapter = dotIndicatorAdapter

        guideContainer = view.findViewById(R.id.fl_guide_container)

        // An IllegalStateException from this call is logged, and setup of the rest of the guide
        // carries on.
        try {
            a2_2.v(requireActivity(), b_2(23, this@StartGuideFragment))
        } catch (e: IllegalStateException) {
            Log.e("StartGuideFragment", "StartGuideFragment.java--e: " + e.message)
        }

        guideContainer?.addOnLayoutChangeListener(
            GuideLayoutChangeListener(
                this@StartGuideFragment,
                descriptionView,
                indicatorRecyclerView,
                margin16
            )
        )

        pager = view.findViewById(R.id.pager)
        pager?.let { viewPager ->
            viewPager.adapter = ImageStripAdapter()
            // The indicator gets its horizontal layout manager only while the fragment has a
            // context.
            context?.let {
                indicatorRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            // Dot 0 is highlighted to match the pager's starting page, and notifyDataSetChanged
            // redraws every dot.
            dotIndicatorAdapter.selectedPosition = 0
            dotIndicatorAdapter.notifyDataSetChanged()

            val callback = GuidePageChangeCallback(
                this@StartGuideFragment,
                descriptionView,
                indicatorRecyclerView,
                dotIndicatorAdapter,
                titleView,
                nextButton,
                nextButtonMinWidth,
                margin16,
                topMarginLarge
            )
            viewPager.registerOnPageChangeCallback(callback)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.next_btn -> {
                // On pages 0 to 2, next advances with a smooth scroll; on page 3 it finishes the
                // guide. For example, currentPage 2 becomes 3 and the pager moves to the last
                // page.
                if (currentPage < 3) {
                    currentPage++
                    pager?.setCurrentItem(currentPage, true)
                } else {
                    completeGuide()
                }
            }
            R.id.previous_btn -> {
                // On page 0 previous does nothing, so currentPage never drops below 0.
                if (currentPage > 0) {
                    currentPage--
                    pager?.setCurrentItem(currentPage, true)
                }
            }
        }
    }

    fun completeGuide() {
        context?.let {
            // The flag is stored in a private preference file named after the package, and apply
            // writes it in the background. It is skipped without a context, but navigation still
            // happens.
            val sharedPrefs = it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
            sharedPrefs.edit().putBoolean("appFirstStart", false).apply()
        }
        val bundle = Bundle().apply {
            putBoolean("fromStartGuideFragment", true)
        }
        navigateNow(R.id.action_startGuideFragment_to_photoSelectFragment, bundle)
    }

    override fun getNavDestinationId(): Int {
        return fragmentId
    }
}
