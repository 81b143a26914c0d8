/*
 * Emits the given background color into the view model's stroke state when invoked.
 */
package app.cloth

import com.fenvaro.photos.id.common.data.bean.BackgroundColor

class BackgroundColorEmitter(
    private val repository: BackgroundViewModel,
    private val color: BackgroundColor,
) {
    suspend operator fun invoke() {
        repository.strokeState.emit(color)
    }
}
