package viewer;

import android.app.SharedElementCallback;
import android.view.View;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

import java.util.List;
import java.util.Map;

/**
 * Maps the shared element (named after the item id) to the placeholder view, which is the view
 * shown while a transition runs.
 */
public final class ViewerSharedElementCallback extends SharedElementCallback {
    public final IDPhotoViewActivity activity;

    public ViewerSharedElementCallback(IDPhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        if (activity.photoItem != null && activity.placeholderView != null) {
            String name = String.valueOf(activity.photoItem.id);
            if (names.contains(name)) {
                sharedElements.put(name, activity.placeholderView);
            }
        }
    }
}
