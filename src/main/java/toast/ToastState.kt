package toast

/** When the "selection full" toast was last shown, shared by all media grids. */
object ToastState {
    @JvmStatic
    var lastShownTime = 0L
}
