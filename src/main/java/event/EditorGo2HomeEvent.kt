package event

/** EventBus event of the media grids. */
class EditorGo2HomeEvent
