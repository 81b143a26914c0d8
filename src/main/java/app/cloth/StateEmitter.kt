/*
 * Emits the initial state into the view model's colors state when invoked.
 */
package app.cloth

class StateEmitter(
    private val repository: BackgroundViewModel,
) {
    suspend operator fun invoke() {
        repository.colorsState.emit(InitialState)
    }
}
