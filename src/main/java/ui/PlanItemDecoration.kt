/*
 * Adds a left gap to each plan card except the first, so cards are spaced apart while the row
 * starts flush.
 */
package ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import idphoto.passport.portrait.R

/** Space between the plan cards. */
class PlanItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.subscription_plan_item_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and NO_POSITION (-1) for a view being removed, get no offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}
