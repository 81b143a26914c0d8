/*
 * Adapter of the country list that keeps the choice as a code, not a position. Binding marks a row
 * selected by comparing its code with selectedCode, so the mark stays with the country when the
 * filter changes the list. A tap updates the code, repaints the old and new rows and enables the
 * fragment's reset and confirm buttons. run is given to submitList as its commit callback; it
 * finds the row again and scrolls to it.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment
import country.ListItem

/**
 * The country list of CountriesFragment. The row whose code is selectedCode is shown selected; a
 * tap selects another row. As the commit callback of submitList it scrolls to the selected row.
 */
class ListScroller(context: Context, var selectedCode: String) :
    ListAdapter<ListItem, ListScroller.Holder>(DIFF), Runnable {
    private val inflater = LayoutInflater.from(context)
    var listener: CountriesFragment? = null
    var selectedPosition = -1
    var previousPosition = -1

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: ImageView = view.findViewById(R.id.country_flag)
        val name: TextView = view.findViewById(R.id.country_name)

        init {
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // A click can arrive while its row is being removed or before layout, and
                // NO_POSITION then means there is no item to read.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                previousPosition = selectedPosition
                selectedPosition = position
                selectedCode = getItem(position).code
                // previousPosition is -1 until a row has been found or tapped, so then there is no
                // old row to repaint. DIFF ignores the selection, so these explicit changes are
                // what redraw the mark.
                if (previousPosition != -1) notifyItemChanged(previousPosition)
                notifyItemChanged(position)
                listener?.let {
                    it.selectedLocale = selectedCode
                    it.resetButton?.isEnabled = true
                    it.confirmButton?.isEnabled = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater.inflate(R.layout.item_country, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.flag.setImageResource(item.flagRes)
        holder.name.setText(item.nameRes)
        holder.itemView.isSelected = item.code == selectedCode
    }

    /** After a list is committed: finds the selected code's row and scrolls to it. */
    override fun run() {
        // Positions from before the commit are stale, so the row is looked up again. When the code
        // is not in the new list the position stays -1 and nothing scrolls.
        selectedPosition = -1
        for ((index, item) in currentList.withIndex()) {
            if (item.code == selectedCode) {
                selectedPosition = index
                listener?.recyclerView?.scrollToPosition(index)
                break
            }
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
                oldItem.nameRes == newItem.nameRes && oldItem.flagRes == newItem.flagRes
        }
    }
}
