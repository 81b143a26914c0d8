/*
 * Shows the border colours from a resource array and, while fragmentEnabled, reports a clicked
 * colour. The selection is a colour value, not a position, so every swatch whose colour equals it
 * is marked, including colours set through selectColor from outside. A click moves the highlight
 * first, then emits on selectedColor.
 */
package adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The border panel's colour swatches (id_common_border_colors). While fragmentEnabled, a click
 * selects a colour and sends it through selectedColor.
 */
class BorderAdapter(private val context: Context) : RecyclerView.Adapter<BorderAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var borderFragment: EditorBorderSubFragment? = null
    var fragmentEnabled = false
    var proEnabled = false
    /**
     * The colours are read once when the adapter is built.
     */
    private val colors = context.resources.getIntArray(R.array.id_common_border_colors)
    private var selected = 0
    /**
     * One buffer slot and no replay: a click is not delivered when nothing is collecting or when
     * the slot is still full.
     */
    private val picks = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val selectedColor: Flow<Int> = picks

    fun selectColor(color: Int) {
        selected = color
        notifyDataSetChanged()
    }

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.id_common_item_background_color, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = colors[position]
        holder.itemView.findViewById<View>(R.id.background_color_view).background = ColorDrawable(color)
        holder.itemView.isSelected = color == selected
        holder.itemView.setOnClickListener {
            // When the fragment is not enabled, a click does nothing at all, not even move the
            // highlight.
            if (fragmentEnabled) {
                selectColor(color)
                picks.tryEmit(color)
            }
        }
    }
}
