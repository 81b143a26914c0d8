package adapter

import android.view.View
import android.widget.Filter
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/**
 * Filters SearchAdapter's sizes by the typed text (name or key, case ignored) and shows the
 * results, or the no-result hint when none matches. Kind 1 is the size search.
 */
class SearchFilter(private val adapter: SearchAdapter, private val kind: Int) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        val context = adapter.fragment.context
        val matches = if (query.isEmpty() || context == null) emptyList() else adapter.specifics.filter {
            adapter.titleOf(context, it).contains(query, ignoreCase = true) || (it.key ?: "").contains(query, ignoreCase = true)
        }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        @Suppress("UNCHECKED_CAST")
        val matches = results.values as? List<SpecificIDPhoto> ?: emptyList()
        adapter.results = matches
        adapter.notifyDataSetChanged()
        val fragment = adapter.fragment
        fragment.emptyLayout?.visibility = View.GONE
        fragment.resultsLayout?.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        fragment.hintLayout?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }
}
