package listener;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

/** The photo trim screen's spec events: a spec was picked, or a touch landed on no control. */
public interface PhotoEventListener {
    void onSpecificSelected(SpecificIDPhoto photo);

    void onPhotoEventEmpty();
}
