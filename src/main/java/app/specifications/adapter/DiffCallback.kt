package app.specifications.adapter

import androidx.recyclerview.widget.DiffUtil
import com.fenvaro.photos.id.common.data.specific.Specific

/**
 * kind 1 compares size-list rows (a Specific is the same row when its class and key match); kind
 * 2 compares category tabs (category key, then the enabled flag).
 */
class DiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        if (kind == 1) {
            oldItem.javaClass == newItem.javaClass && (oldItem as Specific<*>).key == (newItem as Specific<*>).key
        } else {
            ((oldItem as Pair<*, *>).first as Specific<*>).key == ((newItem as Pair<*, *>).first as Specific<*>).key
        }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        if (kind == 1) oldItem === newItem else (oldItem as Pair<*, *>).second == (newItem as Pair<*, *>).second
}
