/*
 * Shows IDPhotoItem rows through ListAdapter, which compares each submitted list with DIFF and
 * rebinds only the rows that changed. Each row shows a title and a thumbnail decoded from the
 * photo's file on disk.
 */
package app.specifications.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.selection.PhotoSelectionListener
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem

/** The home screen's strip of the user's recent ID photos. */
class SpecificAdapter(val type: Int) : ListAdapter<IDPhotoItem, SpecificAdapter.Holder>(DIFF) {
    var photoSelectionListener: PhotoSelectionListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.item_recent_image)
        val title: TextView = view.findViewById(R.id.item_recent_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_recent, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // The title comes from the first source that is set: the title text, then the string
        // resource when titleRes is non-zero, then displayName.
        holder.title.text = item.title ?: if (item.titleRes != 0) holder.itemView.context.getString(item.titleRes) else item.displayName
        // The finished result file is shown in preference to the source file.
        val path = item.resultSavePath ?: item.filePath
        // The file is decoded during bind. When neither path is set, or the file can't be decoded,
        // the bitmap is null and the image is cleared, so a recycled row never keeps an old
        // picture.
        holder.image.setImageBitmap(path?.let { BitmapFactory.decodeFile(it) })
    }

    companion object {
        const val DEFAULT_TYPE = 0

        val DIFF = object : DiffUtil.ItemCallback<IDPhotoItem>() {
            // Rows match by id alone, so the same photo keeps its row across lists.
            override fun areItemsTheSame(oldItem: IDPhotoItem, newItem: IDPhotoItem) = oldItem.id == newItem.id
            // Every field the row shows, plus dateTaken, is compared, so a change to any of them
            // rebinds the row.
            override fun areContentsTheSame(oldItem: IDPhotoItem, newItem: IDPhotoItem) =
                oldItem.id == newItem.id && oldItem.dateTaken == newItem.dateTaken && oldItem.filePath == newItem.filePath &&
                    oldItem.resultSavePath == newItem.resultSavePath && oldItem.title == newItem.title &&
                    oldItem.titleRes == newItem.titleRes && oldItem.displayName == newItem.displayName
        }
    }
}
