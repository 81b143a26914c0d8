package app.selection

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/** Told when the user picks a photo size. */
interface PhotoSelectionListener {
    fun onPhotoSelected(specificIDPhoto: SpecificIDPhoto)
}
