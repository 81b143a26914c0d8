package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment

/** Closes the keyboard of the country screen once the user drags its list. */
class RecyclerScrollListener(private val fragment: CountriesFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            fragment.hideKeyboard()
        }
    }
}
