package listener

/** Receives the pinch gestures of a ScaleRecyclerView (the owner of the grid it zooms). */
interface ZoomListener
