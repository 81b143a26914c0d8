/*
 * Displays a fixed set of four images in order, spacing them with a top margin that is converted
 * to pixels once the adapter is attached. Binding reads both that margin and zeroMargin, so they
 * apply to rows bound afterwards.
 */
package app.specifications.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

class ImageStripAdapter : RecyclerView.Adapter<ImageViewHolder>() {
    /**
     * Read at bind time, so a change shows only after the outer rows are bound again.
     */
    var zeroMargin = false
    private val imageIds = intArrayOf(
        2131231704,
        2131231705,
        2131231706,
        2131231707
    )
    /**
     * Zero until onAttachedToRecyclerView sets it.
     */
    private var itemMargin = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 50 dp in pixels, e.g. 150 px at density 3.0; if the conversion throws, 100 px is used
        // instead.
        val dp50toPx: Int = try {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50f,
                recyclerView.context.resources.displayMetrics
            ).toInt()
        } catch (e: Exception) {
            100
        }
        itemMargin = dp50toPx
    }

    override fun getItemCount(): Int {
        return imageIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131492941, parent, false)
        return ImageViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val id = imageIds[position]
        val imageView = holder.imageView
        imageView.setImageResource(id)
        // The cast requires the image's parent in the inflated layout to be a LinearLayout.
        val params = imageView.layoutParams as LinearLayout.LayoutParams
        // The two middle items always keep the margin; the outer ones drop it when zeroMargin is set
        params.topMargin = if (position != 1 && position != 2) {
            if (zeroMargin) 0 else itemMargin
        } else {
            itemMargin
        }
        imageView.layoutParams = params
    }
}
