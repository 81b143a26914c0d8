/*
 * Emits the portrait, stamped with the current time, into result state. A null portrait throws.
 */
package app.cloth

class BitmapEmitter(
    private val bitmapHolder: ImageProcessingViewModel,
) {
    suspend operator fun invoke() {
        val bitmap = bitmapHolder.portrait!!
        bitmapHolder.resultState.emit(TimedBitmap(System.currentTimeMillis(), bitmap))
    }
}
