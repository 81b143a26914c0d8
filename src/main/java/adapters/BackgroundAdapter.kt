/*
 * Binds background swatches and reports clicks on enabled swatches as a Flow. setItems and
 * setSelected change state and redraw every row. colorEnabled and imageEnabled are plain fields,
 * so changes to them show only at the next bind. A click never moves the selection here; it only
 * emits.
 */
package adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.common.ui.fragment.subs.BackgroundItemCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The background panel's swatches (a solid colour or a gradient). Solid colours are enabled by
 * colorEnabled, gradients by imageEnabled; a click on an enabled swatch is sent through clickedColor.
 */
class BackgroundAdapter(private val context: Context) : RecyclerView.Adapter<BackgroundAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var callback: BackgroundItemCallback? = null
    var colorEnabled = false
    var imageEnabled = false
    private val items = ArrayList<BackgroundColor>()
    private var selected: BackgroundColor? = null
    /**
     * There is no replay and one buffer slot, so tryEmit never suspends. A click is lost when
     * nothing is collecting, and also when a collector has not yet taken an earlier click from the
     * full slot.
     */
    private val clicks = MutableSharedFlow<BackgroundColor>(extraBufferCapacity = 1)
    val clickedColor: Flow<BackgroundColor> = clicks

    fun setItems(list: List<BackgroundColor>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelected(color: BackgroundColor?) {
        selected = color
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.id_common_item_background_color, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val swatch = holder.itemView.findViewById<View>(R.id.background_color_view)
        // A gradient runs from gradientColor0 at the top to gradientColor1 at the bottom;
        // otherwise the origin colour fills the swatch.
        swatch.background = if (item.useGradient) {
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(item.gradientColor0, item.gradientColor1))
        } else {
            ColorDrawable(item.origin)
        }
        val enabled = if (item.useGradient) imageEnabled else colorEnabled
        // A disabled swatch stays visible at 40% opacity, and its clicks are ignored.
        holder.itemView.alpha = if (enabled) 1f else 0.4f
        // This compares with equals, so after setSelected(null) no swatch is marked.
        holder.itemView.isSelected = item == selected
        holder.itemView.setOnClickListener { if (enabled) clicks.tryEmit(item) }
    }
}
