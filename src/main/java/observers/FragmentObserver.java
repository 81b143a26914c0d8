package observers;

import androidx.lifecycle.Observer;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.util.List;

/**
 * Observers of the photo trim screen. Kind 1: a spec posted to the shared holder (a custom size)
 * becomes the selected spec. Kind 2: the specs of the group named by arg fill the spec list while
 * that group is still the one shown.
 */
public final class FragmentObserver implements Observer<Object> {
    public final PhotoTrimFragment fragment;
    public final int kind;
    public final Object arg;

    public FragmentObserver(PhotoTrimFragment fragment, int kind, Object arg) {
        this.fragment = fragment;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 1) {
            if (value instanceof SpecificIDPhoto) {
                fragment.onSpecificSelected((SpecificIDPhoto) value);
            }
        } else if (arg.equals(fragment.groupAdapter.currentGroupKey)) {
            fragment.groupAdapter.setItems((List<SpecificIDPhoto>) value);
        }
    }
}
