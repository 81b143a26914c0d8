/* Stand-in for the maker's gallery library's operation callback (no registry serves it), as gallery.detail.VideoDetailFragment hands it to MediaViewModel.saveNewItem. */
package net.fenvaro.kotlin.app.specifications;

import android.net.Uri;

public interface ViewCallback {
    void onPreExecute();

    void onFinish(Uri uri);

    void onError(Throwable e);
}
