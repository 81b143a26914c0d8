/*
 * Emits the reset state into the view model's colors state.
 */
package app.cloth

class ResetStateEmitter(
    private val repository: BackgroundViewModel,
) {
    suspend operator fun invoke() {
        repository.colorsState.emit(ResetState)
    }
}
