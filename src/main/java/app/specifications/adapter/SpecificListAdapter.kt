/*
 * Shows SpecificIDPhoto sizes as rows with an icon, a title and a millimetre size. Each bind sets
 * a click listener that hands the bound item to the listener given at construction. ListAdapter
 * diffs updates, matching rows by key.
 */
package app.specifications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.selection.PhotoSelectionListener
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/** The home screen's list of photo sizes; a tap picks the size. */
class SpecificListAdapter(val listener: PhotoSelectionListener) :
    ListAdapter<SpecificIDPhoto, SpecificListAdapter.Holder>(DIFF) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.item_specific_icon)
        val title: TextView = view.findViewById(R.id.item_specific_title)
        val size: TextView = view.findViewById(R.id.item_specific_size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_specific, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // The title falls back from the title text, to the titleRes string, to the raw key.
        holder.title.text = item.title ?: if (item.titleRes != 0) holder.itemView.context.getString(item.titleRes) else item.key
        holder.size.text = item.mmSizeText()
        // A size with no icon resource gets the custom-size icon, so a recycled row never keeps
        // another size's icon.
        if (item.iconRes != 0) holder.icon.setImageResource(item.iconRes) else holder.icon.setImageResource(R.drawable.ic_navigation_custom_size)
        // The listener captures the item of this bind, and each rebind replaces it, so a reused
        // row always reports its current size.
        holder.itemView.setOnClickListener { listener.onPhotoSelected(item) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SpecificIDPhoto>() {
            override fun areItemsTheSame(oldItem: SpecificIDPhoto, newItem: SpecificIDPhoto) = oldItem.key == newItem.key
            // Only key, title and the millimetre dimensions are compared, so a change to titleRes
            // or iconRes alone doesn't rebind the row.
            override fun areContentsTheSame(oldItem: SpecificIDPhoto, newItem: SpecificIDPhoto) =
                oldItem.key == newItem.key && oldItem.title == newItem.title && oldItem.mmWidth == newItem.mmWidth &&
                    oldItem.mmHeight == newItem.mmHeight
        }
    }
}
