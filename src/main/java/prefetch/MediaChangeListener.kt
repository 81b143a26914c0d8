package prefetch

/** Listener of a media grid's content changes; kind tells which owner target is. */
class MediaChangeListener(val kind: Int, val target: Any)
