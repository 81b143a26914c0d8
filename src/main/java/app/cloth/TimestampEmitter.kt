/*
 * Emits an action tick carrying the current time in milliseconds into colors state.
 */
package app.cloth

class TimestampEmitter(
    private val repository: BackgroundViewModel,
) {
    suspend operator fun invoke() {
        repository.colorsState.emit(ActionTick(System.currentTimeMillis()))
    }
}
