package app.list

import android.view.View
import android.widget.Filter
import app.util.CommonUtils
import country.ListItem

/**
 * Filters the country list by the typed text: a country is kept when its code or its name
 * contains the text (case ignored). An empty result shows the screen's empty view.
 */
class ListFilter(private val adapter: ListScroller) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        val context = adapter.listener?.context
        val matches = CommonUtils.getCountryInfos().filter { item ->
            item.code.contains(query, ignoreCase = true) ||
                (context != null && context.getString(item.nameRes).contains(query, ignoreCase = true))
        }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        @Suppress("UNCHECKED_CAST")
        val matches = results.values as? List<ListItem> ?: emptyList()
        adapter.listener?.emptyView?.visibility = if (matches.isEmpty()) View.VISIBLE else View.INVISIBLE
        adapter.submitList(matches, adapter)
    }
}
