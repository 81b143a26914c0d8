/*
 * Reports a finished media scan: a non-null uri passes the scanned path, the uri and the owner's
 * item to postResult, a null uri calls postToHandler, and a null listener gets nothing.
 */
package app.idphoto;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.idphoto3.FragmentPoster;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ItemStorageTask owner;
    public final FragmentPoster listener;

    public MediaScanListener(ItemStorageTask owner, FragmentPoster listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ItemStorageTask owner = this.owner;
        FragmentPoster listener = this.listener;
        if (uri != null) {
            if (listener != null) {
                listener.postResult(uri, path, owner.item);
            }
        } else if (listener != null) {
            listener.postToHandler();
        }
    }
}
