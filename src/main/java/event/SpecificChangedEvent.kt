package event

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/** Posted on the EventBus when an editor changed the size spec it saves with (e.g. a lower dpi for low memory). */
class SpecificChangedEvent {
    lateinit var photo: SpecificIDPhoto
}
