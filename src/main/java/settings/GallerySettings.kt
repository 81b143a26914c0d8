package settings

/** Gallery settings singleton; version is the settings format the grid was built for. */
class GallerySettings(val version: Int) {
    companion object {
        @JvmStatic
        var instance: GallerySettings? = null
    }
}
