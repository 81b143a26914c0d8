package holder

import androidx.lifecycle.MutableLiveData
import com.fenvaro.photos.gallery.data.bean.MediaItem

/** What a media grid hands to the detail screen: the list shown, the position and the selection. */
object SelectionHolder {
    val selectedItems = MutableLiveData<List<MediaItem>>()
    val detailItems = MutableLiveData<List<MediaItem>>()
    val selectDetailItems = MutableLiveData<List<MediaItem>>()
    val detailPosition = MutableLiveData<Int>()
    val selectDetailPosition = MutableLiveData<Int>()
}
