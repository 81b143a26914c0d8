/*
 * Shows the sizes a search kept and opens a size's detail screen on tap. The adapter never filters
 * by itself: SearchFilter reads specifics, writes results and redraws the list. getItemCount
 * counts only results, so the list stays empty until a filter pass publishes. Each row shows the
 * name from titleOf, the size in millimetres and an icon.
 */
package adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment

/**
 * The size search results: specifics is every searchable size, results the ones SearchFilter
 * kept. A tap opens the size's detail screen.
 */
class SearchAdapter(context: Context, val fragment: SearchFragment) : RecyclerView.Adapter<SearchAdapter.Holder>() {
    /**
     * The inflater is made once, from the constructor's context, and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)
    var specifics: List<SpecificIDPhoto> = emptyList()
    var results: List<SpecificIDPhoto> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.item_specific_icon)
        val title: TextView = view.findViewById(R.id.item_specific_title)
        val size: TextView = view.findViewById(R.id.item_specific_size)
    }

    /** The size's name as shown: its title resource, else its title, else its key. */
    fun titleOf(context: Context, item: SpecificIDPhoto): String =
        item.title ?: if (item.titleRes != 0) context.getString(item.titleRes) else item.key.orEmpty()

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater.inflate(R.layout.item_home_specific, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = results[position]
        holder.title.text = titleOf(holder.itemView.context, item)
        holder.size.text = item.mmSizeText()
        // A size whose iconRes is 0 gets the custom-size icon, so a recycled row never keeps an
        // earlier size's icon.
        if (item.iconRes != 0) holder.icon.setImageResource(item.iconRes) else holder.icon.setImageResource(R.drawable.ic_navigation_custom_size)
        holder.itemView.setOnClickListener {
            // The size is put into the detail screen's arguments as a Parcelable under the
            // "specific" key.
            fragment.navigateAfterAd(R.id.action_search_to_specificFragment, Bundle().apply {
                putParcelable("specific", item)
            })
        }
    }
}
