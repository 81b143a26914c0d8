package viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvaro.photos.gallery.data.bean.MediaItem
import net.fenvaro.kotlin.app.specifications.ViewCallback
import java.io.File
import java.io.FileNotFoundException

/** The media grid's selection, kept across configuration changes. */
class MediaViewModel : ViewModel() {
    val selectedLiveData = MutableLiveData<List<MediaItem>>()

    /** Items that another screen made (a short video from the detail page), for the grid to add. */
    val insertedLiveData = MutableLiveData<List<MediaItem>>()

    fun insertItem(items: ArrayList<MediaItem>) {
        insertedLiveData.value = items
    }

    /**
     * Reports the file that another screen wrote for item (named name, at path) to callback: its
     * uri, or an error when there is no such file.
     */
    fun saveNewItem(item: MediaItem, name: String, path: String, callback: ViewCallback) {
        callback.onPreExecute()
        val file = File(path)
        if (file.isFile) {
            callback.onFinish(Uri.fromFile(file))
        } else {
            callback.onError(FileNotFoundException("$name ($path), from ${item.uri}"))
        }
    }
}
