package observer;

import androidx.lifecycle.LiveData;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import media.BaseMediaFragment;

/**
 * Takes a selection published to the grid's live data (for example by the detail screen) into the
 * fragment; kind tells the owner (4: a media grid).
 */
public final class SelectionObserver implements Function1<Object, Unit> {
    private final BaseMediaFragment fragment;
    private final int kind;
    private final LiveData<?> liveData;

    public SelectionObserver(BaseMediaFragment fragment, int kind, LiveData<?> liveData) {
        this.fragment = fragment;
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public Unit invoke(Object value) {
        if (!(value instanceof List)) {
            return Unit.INSTANCE;
        }
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Object item : (List<?>) value) {
            if (item instanceof MediaItem) {
                items.add((MediaItem) item);
            }
        }
        // the fragment's own posts carry the same list, so they change nothing
        if (!items.equals(fragment.selectedItems)) {
            fragment.selectedItems.clear();
            fragment.selectedItems.addAll(items);
            fragment.getAdapter().notifySelectModeChanged();
        }
        return Unit.INSTANCE;
    }
}
