package ui

import androidx.recyclerview.widget.RecyclerView

/** Common set-up of the media grid's list. */
object ViewHelper {
    fun prepare(recyclerView: RecyclerView) {
        // cells have a fixed size, so adapter changes do not re-measure the list
        recyclerView.setHasFixedSize(true)
    }
}
