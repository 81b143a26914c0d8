/*
 * Shows one category tab and handles a tap on it. The tap finds the tab's category in the icon
 * adapter's current list and marks that tab selected. It then scrolls the size list of the
 * adapter's fragment so that the category's group sits at the top. The tap reads state held by
 * that fragment: its size adapter, its size RecyclerView and its autoScroll flag.
 */
package app.specifications.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificCategory

/** A category tab; a tap selects it and brings its header to the top of the size list. */
class IconViewHolder(val adapter: IconSelectAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.icon_select_image)
    val labelView: TextView = view.findViewById(R.id.icon_select_label)

    init {
        view.setOnClickListener {
            val position = bindingAdapterPosition
            val fragment = adapter.fragment ?: return@setOnClickListener
            // The holder has no adapter position while it is being removed or before layout, so
            // the tap is ignored then.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // Each row of the tab list is a pair whose first item is the category; a missing row
            // or category ends the tap.
            val category = adapter.currentList[position]?.first as SpecificCategory? ?: return@setOnClickListener
            val specificAdapter = fragment.specificAdapter ?: return@setOnClickListener
            adapter.setSelectedPosition(position)
            // The flag is cleared before the list moves to the category, so it is already off
            // during the jump.
            fragment.autoScroll = false
            // Takes the adapter position of offset 0 within the category's group, which is its
            // header row; an offset of 0 puts that row flush with the top of the list.
            val target = specificAdapter.getGroupPosition(category, 0)
            (fragment.specificRecyclerView?.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(target, 0)
        }
    }
}
