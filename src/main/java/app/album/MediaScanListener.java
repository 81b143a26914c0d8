/*
 * Called when a media scan finishes. It ignores the scanned path and uri, starts a new
 * LoadItemsCoroutine for the owning fragment's MediaViewModel through uc.w_2.s, and then hands a
 * new MediaScannedEvent to pd.d_2.b().f.
 */
package app.album;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.lifecycle.i0_2;

import event.MediaScannedEvent;

import media.BaseMediaFragment;

import viewmodel.LoadItemsCoroutine;
import viewmodel.MediaViewModel;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SelectListFragment owner;

    public MediaScanListener(SelectListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        BaseMediaFragment fragment = this.owner;

        bb.i_2.e(fragment, "this$0");

        MediaViewModel viewModel = fragment.getViewModel();
        uc.w_2.s(i0_2.i(viewModel),
                null,
                null,
                new LoadItemsCoroutine(viewModel, null), 3);

        pd.d_2.b().f(new MediaScannedEvent());
    }
}
