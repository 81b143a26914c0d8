/*
 * Binds one page of clothes for the editor, with rows diffed by clothId. Each bind decodes the
 * icon, marks the row whose clothId matches the selection and shows the lock on a locked cloth. A
 * tap only sends the cloth to the editor view model through cacheKey's fragment; select is what
 * moves the highlight.
 */
package app.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clothes.editor.CacheKey
import app.clothes.editor.ClothesListFragment
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import java.io.IOException

/**
 * One clothes list page: each cloth's icon, the chosen one selected. [nightMode] is the user's pro
 * state: a pro-only cloth is locked (shown with its lock, not chosen) for a user who has not paid.
 */
class ClothesAdapter(private val context: Context, private var selected: ClothItem?) :
    ListAdapter<ClothItem, ClothesAdapter.Holder>(Diff) {
    var cacheKey: CacheKey? = null
    var enabled = false
    var nightMode = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.clothIcon)
        val lock: View = view.findViewById(R.id.clothLock)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_clothes_list, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.icon.setImageBitmap(
            try {
                // Asset icons are decoded from the app's assets and the rest from file paths, on
                // each bind. A missing asset throws IOException, which leaves the icon empty.
                if (item.isAssetsIcon) context.assets.open(item.clothIcon).use { BitmapFactory.decodeStream(it) }
                else BitmapFactory.decodeFile(item.clothIcon)
            } catch (e: IOException) {
                null
            }
        )
        holder.itemView.isSelected = selected?.clothId == item.clothId
        holder.lock.visibility = if (item.isVip && !nightMode) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Taps are ignored while the adapter is disabled, and on a locked cloth by the same
            // rule that shows the lock.
            if (!enabled || (item.isVip && !nightMode)) return@setOnClickListener
            (cacheKey?.fragment as? ClothesListFragment)?.editorViewModel?.selectCloth(item)
        }
    }

    /** Moves the selection to [item] and redraws the old and new rows. */
    fun select(item: ClothItem?) {
        // The old row must be found before selected is replaced. A row that is not on this page is
        // simply not redrawn.
        val old = currentList.indexOfFirst { it.clothId == selected?.clothId }
        selected = item
        if (old >= 0) notifyItemChanged(old)
        val now = currentList.indexOfFirst { it.clothId == item?.clothId }
        if (now >= 0) notifyItemChanged(now)
    }

    private object Diff : DiffUtil.ItemCallback<ClothItem>() {
        override fun areItemsTheSame(a: ClothItem, b: ClothItem) = a.clothId == b.clothId
        /**
         * Only the image, pro flag and storage status count as content, so a change to the icon
         * path alone does not rebind a row.
         */
        override fun areContentsTheSame(a: ClothItem, b: ClothItem) =
            a.clothImage == b.clothImage && a.isVip == b.isVip && a.storageStatus == b.storageStatus
    }
}
