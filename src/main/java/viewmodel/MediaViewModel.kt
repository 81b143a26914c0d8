package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvaro.photos.gallery.data.bean.MediaItem

/** The media grid's selection, kept across configuration changes. */
class MediaViewModel : ViewModel() {
    val selectedLiveData = MutableLiveData<List<MediaItem>>()
}
