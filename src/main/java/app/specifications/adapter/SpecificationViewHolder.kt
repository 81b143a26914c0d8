package app.specifications.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the size list: a category header or a size. */
open class SpecificationViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** A size row; a tap hands the size to the list's screen. */
class IdPhotoViewHolder(val adapter: SpecificationsAdapter, view: View) : SpecificationViewHolder(view) {
    val imageView: android.widget.ImageView = view.findViewById(com.fenvaro.photos.id.R.id.spec_item_image)
    val nameView: android.widget.TextView = view.findViewById(com.fenvaro.photos.id.R.id.spec_item_name)
    val sizeView: android.widget.TextView = view.findViewById(com.fenvaro.photos.id.R.id.spec_item_size)

    init {
        view.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = adapter.currentList[position]
                if (item is com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto) {
                    adapter.fragment?.onPhotoSelected(item)
                }
            }
        }
    }
}

/** A category header row. */
class CategoryViewHolder(val adapter: SpecificationsAdapter, view: View) : SpecificationViewHolder(view) {
    val titleView: android.widget.TextView = view.findViewById(com.fenvaro.photos.id.R.id.spec_category_title)
    val indicatorView: View = view.findViewById(com.fenvaro.photos.id.R.id.spec_category_indicator)
}
