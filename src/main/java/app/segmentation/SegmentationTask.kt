package app.segmentation

/** One cut-out request; a cancelled task delivers nothing. */
class SegmentationTask(val id: String) {
    @Volatile
    var cancelled = false
}
