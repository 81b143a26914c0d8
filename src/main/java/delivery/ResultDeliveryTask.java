/*
 * One Runnable carries what each post-save step needs. The first constructor fixes kind 3 and
 * fills only the context, fragment and path. The second takes its kind and fills only the poster,
 * uri and item, leaving the rest null.
 */
package delivery;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.clothes.editor.TaskWrapper;
import app.idphoto3.FragmentPoster;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Runs on the screen's main handler once a save has succeeded: the progress dialog is dismissed,
 * then kind 3 (IDPhotoItemFragment's copy) tells where the file went and kind 10 (PrintPreview's
 * print sheet) opens the saved screen with the new item.
 */
public final class ResultDeliveryTask implements Runnable {
    public final int kind;
    public final TaskWrapper task;
    public final Context context;
    public final IDPhotoItemFragment itemFragment;
    public final String path;
    public final FragmentPoster poster;
    public final Uri uri;
    public final IDPhotoItem item;

    public ResultDeliveryTask(TaskWrapper task, Context context, IDPhotoItemFragment fragment, String path) {
        this.kind = 3;
        this.task = task;
        this.context = context;
        this.itemFragment = fragment;
        this.path = path;
        this.poster = null;
        this.uri = null;
        this.item = null;
    }

    public ResultDeliveryTask(FragmentPoster poster, TaskWrapper task, Uri uri, IDPhotoItem item, int kind) {
        this.kind = kind;
        this.task = task;
        this.context = null;
        this.itemFragment = null;
        this.path = null;
        this.poster = poster;
        this.uri = uri;
        this.item = item;
    }

    @Override
    public final void run() {
        // The dialog is dismissed before either branch, so it is already closed if the toast or
        // the navigation throws.
        task.dismissDialog();
        if (kind == 3) {
            // saved_to_path takes path as its format argument.
            Toast.makeText(context, context.getString(R.string.saved_to_path, path), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every kind other than 3 reaches this line. poster.fragment is cast to
        // PrintPreviewFragment, so a poster holding any other fragment throws ClassCastException.
        PrintPreviewFragment fragment = (PrintPreviewFragment) poster.fragment;
        Bundle bundle = new Bundle();
        bundle.putParcelable("idPhotoItem", item);
        bundle.putParcelable("imageUri", uri);
        // navigateAfterAd gets the saved_fragment destination and a bundle holding the item under
        // idPhotoItem and the uri under imageUri.
        fragment.navigateAfterAd(R.id.saved_fragment, bundle);
    }
}
