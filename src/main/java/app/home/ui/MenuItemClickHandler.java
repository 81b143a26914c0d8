/*
 * Handles the photo list's toolbar menu and the OK action of its delete dialog for a
 * PhotoSelectionFragment. The picker item switches the fragment into selection mode. run gathers
 * the selected photos from the adapter and removes them from the database and from disk on a new
 * thread. It ends selection mode at once, without waiting for that thread.
 */
package app.home.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.room.util.DBUtil;

import app.dialog.DialogAction;
import app.specifications.adapter.SpecificationAdapter;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import idphoto.database.schema.ItemSink;
import idphoto.database.schema.PhotoListTask;

import java.io.File;
import java.util.ArrayList;

public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener, DialogAction {
    public final PhotoSelectionFragment fragment;

    public MenuItemClickHandler(PhotoSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean itemId;
        // Returning false for other items leaves them unhandled by this listener.
        if (menuItem.getItemId() == R.id.action_picker) {
            PhotoSelectionFragment fragment = this.fragment;
            fragment.setSelectionMode(true);
            itemId = true;
        } else {
            itemId = false;
        }
        return itemId;
    }

    /**
     * OK in the delete dialog: the selected photos leave the MyIDPhotos table on a worker thread,
     * their files are deleted, and selection mode ends.
     */
    @Override
    public final void run(Object payload) {
        PhotoSelectionFragment fragment = this.fragment;
        SpecificationAdapter adapter = fragment.getAdapter();
        if (adapter != null) {
            ArrayList<IDPhotoItem> items = new ArrayList<>();
            // selectedItems holds positions into adapter.items; the items are copied here, on the
            // calling thread, before the worker starts, so the worker deletes exactly this
            // snapshot.
            for (Integer position : adapter.selectedItems) {
                items.add(adapter.items.get(position));
            }
            ItemSink repository = fragment.getRepository();
            new Thread(() -> {
                if (repository != null) {
                    // The database step runs before the file deletions: performBlocking runs a
                    // mode 1 PhotoListTask, which holds the repository and the captured items, on
                    // the repository's database. A null repository skips only this step.
                    DBUtil.performBlocking(repository.database, false, true, new PhotoListTask(repository, items, 1));
                }
                // Null paths are skipped and failed deletes are ignored.
                for (IDPhotoItem item : items) {
                    for (String path : new String[]{item.filePath, item.resultSavePath}) {
                        if (path != null && new File(path).exists()) {
                            new File(path).delete();
                        }
                    }
                }
            }).start();
        }
        // This runs even when the adapter is null, so every call leaves selection mode.
        fragment.setSelectionMode(false);
    }
}
