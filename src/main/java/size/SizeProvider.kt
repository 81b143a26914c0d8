package size

import com.bumptech.glide.ListPreloader

/** Fixed preload size for the grid's thumbnails. */
class SizeProvider(private val width: Int, private val height: Int) : ListPreloader.PreloadSizeProvider<Any> {
    override fun getPreloadSize(item: Any, adapterPosition: Int, perItemPosition: Int): IntArray =
        intArrayOf(width, height)
}
