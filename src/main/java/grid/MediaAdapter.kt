package grid

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.gallery.adapter.HolderFactory
import app.recycle.ViewPrefetcher
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * Adapter of a media grid: rows are MediaItem cells or other rows (headers), in list order. The
 * media screens subclass it with their cell layouts.
 */
abstract class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ListPreloader.PreloadModelProvider<Any>, HolderFactory {

    private val rows = ArrayList<Any>()
    var spanCount = 1
    var prefetcher: ViewPrefetcher? = null
    /** Thumbnail request the preloader clones for each item. */
    var requestBuilder: RequestBuilder<Drawable>? = null

    fun getItems(): List<Any> = rows

    fun setItems(items: List<Any>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = rows.getOrNull(position)

    fun indexOf(item: Any?): Int = rows.indexOf(item)

    override fun getItemCount(): Int = rows.size

    /** Rebinds every row, so the cells show or hide their check marks. */
    fun notifySelectModeChanged() {
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getPreloadItems(position: Int): MutableList<Any> {
        val item = getItem(position)
        return if (item is MediaItem) mutableListOf(item) else mutableListOf()
    }

    override fun getPreloadRequestBuilder(item: Any): RequestBuilder<*>? {
        val mediaItem = item as? MediaItem ?: return null
        return requestBuilder?.clone()?.load(mediaItem.uri)
    }
}
