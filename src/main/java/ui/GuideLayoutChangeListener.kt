package ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.fragment.StartGuideFragment

/**
 * Once the guide's ad container takes height, lifts the page dots above it (by the container's
 * height plus margin), once per view.
 */
class GuideLayoutChangeListener(
    private val fragment: StartGuideFragment,
    private val descriptionView: AppCompatTextView,
    private val indicatorView: RecyclerView,
    private val margin: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = bottom - top
        if (height <= 0 || fragment.layoutAdjusted) return
        fragment.layoutAdjusted = true
        (indicatorView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = height + margin
            indicatorView.layoutParams = it
        }
        descriptionView.requestLayout()
    }
}
