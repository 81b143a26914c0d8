/*
 * Builds an IDPhotoItem for a just-saved photo. Its id is the numeric last segment of the content
 * uri, its date is the current time, and its dimensions, dpi, title and icon are copied from the
 * size spec.
 */
package factory;

import android.content.ContentUris;
import android.net.Uri;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

/** Builds the MyIDPhotos row of a photo just saved as uri at path in the size spec. */
public final class IDPhotoItemFactory {
    private IDPhotoItemFactory() {
    }

    public static IDPhotoItem create(Uri uri, String displayName, String path, SpecificIDPhoto spec, String protoPath) {
        IDPhotoItem item = new IDPhotoItem();
        // ContentUris.parseId throws NumberFormatException when the uri's last segment is not a
        // number, and returns -1 when the uri has no path segment.
        item.id = ContentUris.parseId(uri);
        item.displayName = displayName;
        item.title = spec.title;
        item.filePath = path;
        item.dateTaken = System.currentTimeMillis();
        item.specificKey = spec.getKey();
        item.dpi = spec.dpi;
        item.iconId = spec.iconRes;
        item.inchWidth = spec.inchWidth;
        item.inchHeight = spec.inchHeight;
        item.mmWidth = spec.mmWidth;
        item.mmHeight = spec.mmHeight;
        item.pixelWidth = spec.pixelWidth;
        item.pixelHeight = spec.pixelHeight;
        item.titleRes = spec.titleRes;
        item.protoBufferFilePath = protoPath;
        return item;
    }
}
