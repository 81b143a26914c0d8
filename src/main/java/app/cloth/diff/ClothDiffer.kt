package app.cloth.diff

import androidx.recyclerview.widget.DiffUtil
import com.fenvaro.photos.id.common.data.clothes.ClothItem

/** A stored and a bundled item are the same cloth when their ids match; changed when any column but the download state differs. */
class ClothDiffer : DiffUtil.ItemCallback<ClothItem>() {
    override fun areItemsTheSame(oldItem: ClothItem, newItem: ClothItem): Boolean =
        oldItem.clothId == newItem.clothId

    override fun areContentsTheSame(oldItem: ClothItem, newItem: ClothItem): Boolean =
        oldItem.clothType == newItem.clothType && oldItem.clothName == newItem.clothName &&
            oldItem.clothIcon == newItem.clothIcon && oldItem.clothImage == newItem.clothImage &&
            oldItem.isAssetsIcon == newItem.isAssetsIcon && oldItem.collar == newItem.collar &&
            oldItem.isVip == newItem.isVip && oldItem.dateAdded == newItem.dateAdded &&
            oldItem.dateModified == newItem.dateModified && oldItem.priorityRank == newItem.priorityRank
}
