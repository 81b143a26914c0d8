package app.events

import android.graphics.Bitmap

/** Posted on the EventBus when a picked image has been decoded for an editor screen. */
class DecodeImageEvent {
    @JvmField
    var bitmap: Bitmap? = null
}
