package event

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/** Posted on EventBus when the editor changes the photo's size (dpi) before saving. */
class PhotoChangedEvent {
    var photo: SpecificIDPhoto? = null
}
