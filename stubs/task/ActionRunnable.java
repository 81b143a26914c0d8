/* Stand-in for the maker's gallery library's merged runnable (renamed task.ActionRunnable; no registry serves it), as gallery.detail.VideoDetailFragment posts it (kind 17) when the shown item changes: the title shows the item's file name. */
package task;

import android.view.View;
import android.widget.TextView;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.R;

import gallery.detail.VideoDetailFragment;

public final class ActionRunnable implements Runnable {
    private final VideoDetailFragment fragment;
    private final int kind;
    private final MediaItem item;

    public ActionRunnable(VideoDetailFragment fragment, int kind, MediaItem item) {
        this.fragment = fragment;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        View root = fragment.getView();
        if (kind == 17 && root != null && item.uri != null) {
            ((TextView) root.findViewById(R.id.title)).setText(item.uri.getLastPathSegment());
        }
    }
}
