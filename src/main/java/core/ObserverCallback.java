package core;

import androidx.lifecycle.Observer;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.util.List;

/** Kind 2: the specs of the common group, first shown in the photo trim screen's spec list. */
public final class ObserverCallback implements Observer<List<SpecificIDPhoto>> {
    public final int kind;
    public final PhotoTrimFragment fragment;

    public ObserverCallback(int kind, PhotoTrimFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<SpecificIDPhoto> photos) {
        fragment.groupAdapter.setItems(photos);
    }
}
