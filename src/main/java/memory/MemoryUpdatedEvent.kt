package memory

/** EventBus event: the media store changed, grids reload. */
class MemoryUpdatedEvent
