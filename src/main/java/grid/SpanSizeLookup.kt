package grid

import androidx.recyclerview.widget.GridLayoutManager
import com.fenvaro.photos.gallery.data.bean.MediaItem

/** MediaItem cells take one span; any other row (a header) takes the whole line. */
class SpanSizeLookup(private val adapter: MediaAdapter, private val layoutManager: GridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItem(position) is MediaItem) 1 else layoutManager.spanCount
}
