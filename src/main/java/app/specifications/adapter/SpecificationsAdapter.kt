/*
 * Renders one flat list that interleaves category headers with ID-photo entries, choosing a layout
 * from each item's class. A photo row's background and bottom margin depend on whether it ends its
 * group. That is decided by looking at the type of the next item. getGroupPosition walks the same
 * flat list header by header, using each header's childrenCount to skip its entries, to find where
 * a given category starts.
 */
package app.specifications.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.fragment.SpecificationsFragment

class SpecificationsAdapter(context: Context) :
    ListAdapter<Specific<*>, SpecificationViewHolder>(DIFF_CALLBACK) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Created once from the constructor context and reused for every icon load.
     */
    private val requestManager: RequestBuilder<Drawable> = Glide.with(context).`as`(Drawable::class.java)
    var fragment: SpecificationsFragment? = null

    companion object {
        private val DIFF_CALLBACK = DiffCallback<Specific<*>>(1)
    }

    override fun getItemViewType(position: Int): Int {
        // Headers are type 0 and photos type 1; any other Specific subtype gets -1, which
        // onCreateViewHolder turns into a photo holder.
        return when (getItem(position)) {
            is SpecificCategory -> 0
            is SpecificIDPhoto -> 1
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: SpecificationViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is IdPhotoViewHolder && item is SpecificIDPhoto) {
            // A photo ends its group when it is the list's last item or the next item is a header.
            // For example, in [header, photo, photo, header], row 2 ends its group and row 1 does
            // not.
            val isLastAndIsSpecific = position == currentList.lastIndex || getItemViewType(position + 1) == 0
            if (isLastAndIsSpecific) {
                holder.itemView.setBackgroundResource(2131231873)
            } else {
                holder.itemView.setBackgroundResource(2131231871)
            }
            val nameView = holder.nameView
            requestManager.load(item.iconRes).into(holder.imageView)
            try {
                nameView.setText(item.titleRes)
            } catch (e: Resources.NotFoundException) {
                nameView.text = item.title
            }
            val unitFlags = item.sizeFlags
            val sizeView = holder.sizeView
            // Only one size text is shown, checked in the order pixels (4), inches (2),
            // millimetres (8); with flags 6 the pixel text wins.
            if ((unitFlags and 4) == 4) {
                sizeView.text = item.pixelSizeText()
            } else if ((unitFlags and 2) == 2) {
                sizeView.text = item.inchSizeText()
            } else if ((unitFlags and 8) == 8) {
                sizeView.text = item.mmSizeText()
            }
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // The gap after a group's last photo comes from a dimension resource; 30 px is used
            // when the view has no context.
            if (isLastAndIsSpecific) {
                val itemContext: Context? = holder.itemView.context
                if (itemContext != null) {
                    params.bottomMargin = itemContext.resources.getDimensionPixelSize(2131166139)
                } else {
                    params.bottomMargin = 30
                }
            } else {
                // Reset to 0 because a recycled view may still carry the margin from an earlier
                // group-ending row.
                params.bottomMargin = 0
            }
            holder.itemView.layoutParams = params
        } else if (holder is CategoryViewHolder && item is SpecificCategory) {
            val titleView = holder.titleView
            try {
                titleView.setText(item.titleRes)
            } catch (e: Resources.NotFoundException) {
                titleView.text = item.title
            }
            // The indicator is visible only for the one category whose titleRes equals this id.
            if (item.titleRes == 2131952248) {
                holder.indicatorView.visibility = View.VISIBLE
            } else {
                holder.indicatorView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the adapter position of the header whose key matches item.key, searching from
     * position, which should point at a header. At a non-matching header it jumps over that header
     * and its childrenCount entries; at a non-header it steps forward by one. For example, with
     * headers at 0 (3 children) and 4, searching for the second header from 0 jumps to 4 and
     * returns 4. Running past the end without a match returns 0. Recursion depth grows with the
     * number of groups passed.
     */
    fun getGroupPosition(item: SpecificCategory, position: Int): Int {
        Log.e("SpecificationsFragment", "SpecificationsAdapter.kt--itemCount: $itemCount")

        // 防止栈溢出
        if (position in 0 until itemCount) {
            val i = getItem(position)
            var nextItemPosition = position

            if (i is SpecificCategory) {
                if (i.key != item.key) {
                    Log.e("SpecificationsFragment", "SpecificationsAdapter.kt--item.childrenCount: ${i.childrenCount}")
                    nextItemPosition += i.childrenCount + 1
                    nextItemPosition = getGroupPosition(item, nextItemPosition)
                }
            } else {
                nextItemPosition += 1
                nextItemPosition = getGroupPosition(item, nextItemPosition)
            }
            return nextItemPosition
        }
        Log.e("SpecificationsFragment", "SpecificationsAdapter.kt--getGroupPosition: end")
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificationViewHolder {
        val viewHolder: SpecificationViewHolder
        // Type 0 builds a header holder; every other type, including -1, builds a photo holder.
        if (viewType == 0) {
            val view = inflater.inflate(2131493090, parent, false)
            viewHolder = CategoryViewHolder(this, view)
        } else {
            val view = inflater.inflate(2131493091, parent, false)
            viewHolder = IdPhotoViewHolder(this, view)
        }
        return viewHolder
    }
}
