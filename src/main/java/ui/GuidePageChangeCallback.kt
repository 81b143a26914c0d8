package ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.GuideIndicatorAdapter
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.StartGuideFragment

/**
 * Keeps the first-run guide in step with the page shown: the current page, its title and
 * description, the highlighted dot, Previous shown from page 1 on, and Next turning into Start on
 * the last page. The description sits lower (topMarginLarge) on the first page.
 */
class GuidePageChangeCallback(
    private val fragment: StartGuideFragment,
    private val descriptionView: AppCompatTextView,
    private val indicatorView: RecyclerView,
    private val indicatorAdapter: GuideIndicatorAdapter,
    private val titleView: AppCompatTextView,
    private val nextButton: AppCompatTextView,
    private val nextButtonMinWidth: Int,
    private val margin: Int,
    private val topMarginLarge: Int
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
        titleView.setText(fragment.titleResIds[position])
        descriptionView.setText(fragment.descriptionResIds[position])
        (descriptionView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = if (position == 0) topMarginLarge else margin
            descriptionView.layoutParams = it
        }
        indicatorAdapter.selectedPosition = position
        indicatorAdapter.notifyDataSetChanged()
        indicatorView.scrollToPosition(position)
        fragment.previousButton?.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        nextButton.minWidth = nextButtonMinWidth
        nextButton.setText(if (position == fragment.titleResIds.size - 1) R.string.guide_start else R.string.guide_next)
    }
}
