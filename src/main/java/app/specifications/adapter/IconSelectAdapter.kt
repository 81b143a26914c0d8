/*
 * Binds a list of (category, enabled) pairs to icon-and-label cells and keeps track of one
 * selected cell. Each cell's icon comes from a fixed table indexed by position. The list's final
 * entry gets its own view type and layout. onCreateViewHolder sizes cells from layoutMode, so
 * layoutMode must be set before views are created. setSelectedPosition is the only code that
 * changes selectedPosition, and it redraws just the old and new cells.
 */
package app.specifications.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.fragment.SpecificationsFragment

class IconSelectAdapter : ListAdapter<Pair<SpecificCategory, Boolean>, IconViewHolder>(DIFF_CALLBACK) {
    /**
     * Indexed directly by adapter position, so the list must hold no more entries than this table,
     * which has eight.
     */
    private val iconIds = intArrayOf(
        2131230998,
        2131230994,
        2131231031,
        2131231027,
        2131231000,
        2131231025,
        2131231029,
        2131230996
    )
    /**
     * -1 means no cell is selected.
     */
    private var selectedPosition = -1
    /**
     * 0 gives each cell a quarter of the screen width; any other value keeps the layout's width
     * and adds 24 px start and end margins.
     */
    var layoutMode = 0
    var fragment: SpecificationsFragment? = null

    companion object {
        private val DIFF_CALLBACK = DiffCallback<Pair<SpecificCategory, Boolean>>(2)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final list entry is type 1 and uses the other layout; every other entry is type
        // 0.
        return if (position == currentList.lastIndex) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        view = if (viewType == 1) {
            inflater.inflate(2131492940, parent, false)
        } else {
            inflater.inflate(2131492939, parent, false)
        }
        if (layoutMode == 0) {
            val layoutParams = view.layoutParams
            // Four cells fill the screen width; for example, a 1080 px wide display gives 270 px
            // per cell.
            layoutParams.width = view.context.resources.displayMetrics.widthPixels / 4
            view.layoutParams = layoutParams
        } else {
            // These margins are raw pixels, not dp.
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            layoutParams.marginStart = 24
            layoutParams.marginEnd = 24
            view.layoutParams = layoutParams
        }
        return IconViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        if (position != -1) {
            // Position 7, the last index of iconIds, is bound as an always-enabled cell with a
            // fixed label. It never reads the list item or the selection.
            if (position == iconIds.size - 1) {
                val iconId = iconIds[position]
                holder.labelView.setEnabled(true)
                holder.iconView.setEnabled(true)
                holder.itemView.setEnabled(true)
                holder.iconView.setImageResource(iconId)
                holder.labelView.setText(2131951787)
            } else {
                val item = getItem(position)
                item?.let {
                    val iconId = iconIds[position]
                    val isSelected = selectedPosition == position
                    val category = it.first
                    try {
                        // If titleRes does not resolve to a string, the plain title is used
                        // instead.
                        holder.labelView.setText(category.titleRes)
                    } catch (e: Resources.NotFoundException) {
                        holder.labelView.setText(category.title)
                    }
                    holder.iconView.setImageResource(iconId)
                    val enabled = it.second
                    holder.labelView.setEnabled(enabled)
                    holder.iconView.setEnabled(enabled)
                    holder.itemView.setEnabled(enabled)
                    // A disabled category never shows as selected, even at selectedPosition.
                    if (enabled) {
                        holder.itemView.setSelected(isSelected)
                    } else {
                        holder.itemView.setSelected(false)
                    }
                }
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        // Positions past the end are ignored; passing -1 clears the selection.
        if (position >= itemCount) return
        val oldPosition = selectedPosition
        // For example, moving from 2 to 5 redraws rows 2 and 5 only; setting the current position
        // again does nothing.
        if (oldPosition != position) {
            selectedPosition = position
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
