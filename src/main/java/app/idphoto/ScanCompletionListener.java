/*
 * Handles the media scanner's callback for a file saved by a BaseStorageRunnable. When the scan
 * yields a URI and the item should be listed, it asks the owner to build and store an item, then
 * posts it to the callback; otherwise it hands the URI to the owner's cleanup.
 */
package app.idphoto;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.idphoto3.FragmentPoster;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final boolean addToList;
    public final BaseStorageRunnable owner;
    public final FragmentPoster callback;

    public ScanCompletionListener(BaseStorageRunnable owner, boolean addToList, FragmentPoster callback) {
        this.owner = owner;
        this.addToList = addToList;
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        BaseStorageRunnable owner = this.owner;
        FragmentPoster callback = this.callback;
        // A null uri goes to cleanup even when addToList is true, so createItem only ever receives
        // a real URI.
        if (uri != null && addToList) {
            IDPhotoItem item = owner.createItem(owner.photoDao, uri, owner.imagePath);
            if (callback != null) {
                callback.postResult(uri, owner.imagePath, item);
            }
        } else {
            owner.cleanup(uri, callback);
        }
    }
}
