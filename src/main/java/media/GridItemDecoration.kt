/*
 * Gives each cell left and right offsets that add up to the same total in every column, so cells
 * stay equal in width.
 */
package media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of itemOffset pixels between the grid's cells; full-line rows get no side gaps. */
class GridItemDecoration(private val itemOffset: Int) : RecyclerView.ItemDecoration() {
    var spanCount = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        // Clamping to 1 keeps a spanCount of zero or less from dividing by zero below.
        val spans = maxOf(1, spanCount)
        if (params.spanSize >= spans) {
            outRect.set(0, 0, 0, itemOffset)
            return
        }
        val column = params.spanIndex % spans
        // For example, with itemOffset 12 and 3 spans, the columns get left/right of 0/8, 4/4 and
        // 8/0. Each cell gives up 8 pixels, and each gap between cells is 12.
        outRect.left = column * itemOffset / spans
        outRect.right = itemOffset - (column + 1) * itemOffset / spans
        outRect.bottom = itemOffset
    }
}
