package details

import android.view.View
import android.widget.FrameLayout
import com.fenvaro.photos.id.widget.SaveDetailsView

/** View binding of the save-details block of the photo item screen (fragment_id_photo_item). */
class SaveDetailsBinding(val root: SaveDetailsView, val divider: View, val container: FrameLayout)
