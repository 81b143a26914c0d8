/* Stand-in for the maker's gallery library's image item (no registry serves it), as s_2's shown-item branch tells images from other media. */
package detail;

import android.net.Uri;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public class ImageItem extends MediaItem {
    public ImageItem(long id, Uri uri, String mimeType) {
        super(id, uri, mimeType);
    }
}
