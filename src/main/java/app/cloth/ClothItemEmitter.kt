/*
 * Emits the held cloth item, wrapped, into the colors state when invoked.
 */
package app.cloth

class ClothItemEmitter(
    private val repository: BackgroundViewModel,
    private val item: ClothItemHolder,
) {
    suspend operator fun invoke() {
        repository.colorsState.emit(ClothItemWrapper(item))
    }
}
