/*
 * Emits an eraser-type change for the given source into the view model's colors state.
 */
package app.cloth

import protos.EraserType

class ClothRepositoryEmitter(
    private val repository: BackgroundViewModel,
    private val addonSource: EraserType,
) {
    suspend operator fun invoke() {
        repository.colorsState.emit(EraserTypeChanged(addonSource))
    }
}
