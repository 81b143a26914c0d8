/*
 * Turns a loaded photo list into the selection screen's state. It keeps the IDPhotoItem entries,
 * gives them to the fragment's adapter, shows the empty-state layout when none remain, then has
 * the fragment update its select-all button and react to the change.
 */
package app.callback;

import android.view.View;

import app.home.ui.PhotoSelectionFragment;
import app.specifications.adapter.SpecificationAdapter;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Receives the MyIDPhotos rows (kind 4: PhotoSelectionFragment's list and empty state). */
public final class PhotosCallback implements Function1<Object, Unit> {
    private final int kind;
    private final PhotoSelectionFragment fragment;

    public PhotosCallback(int kind, PhotoSelectionFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        ArrayList<IDPhotoItem> photos = new ArrayList<>();
        // A null value, a value that is not a List, or a list with no IDPhotoItem gives an empty
        // list, so the empty state shows.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof IDPhotoItem) {
                    photos.add((IDPhotoItem) item);
                }
            }
        }
        // The adapter and the empty-state view may each be null and are then skipped, but the two
        // fragment calls at the end still run.
        SpecificationAdapter adapter = fragment.getAdapter();
        if (adapter != null) {
            adapter.setItems(photos);
        }
        View emptyState = fragment.getEmptyStateLayout();
        if (emptyState != null) {
            emptyState.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        }
        fragment.toggleSelectAllBtn();
        fragment.onDataChanged();
        return Unit.INSTANCE;
    }
}
