package listeners

/** Hears the beauty slider: a new intensity (0..100), or a reset. */
interface BeautyIntensityListener {
    fun onIntensityChanged(progress: Int)

    fun onReset()
}
