package app.cloth

import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Nothing has happened on the background panel yet: the first value of colorsState. */
object EmptyColors

/** The panel's selection was cleared. */
object InitialState

/** The background was reset. */
object ResetState

/** Loads the panel's list: the solid colours of the background_colors array, then the gradients. */
class InitBackgroundJob(private val model: BackgroundViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val res = model.getApplication<android.app.Application>().resources
        val solids = res.getIntArray(R.array.id_common_background_colors).map {
            BackgroundColor(false, 0).apply { origin = it }
        }
        val gradients = res.getIntArray(R.array.id_common_background_gradients).toList().chunked(2).map {
            BackgroundColor(true, 0).apply { gradientColor0 = it[0]; gradientColor1 = it[1]; origin = it[0] }
        }
        model.panelState.value = solids + gradients
    }
}

/** The chosen colour becomes the current background. */
class SelectColorJob(
    private val model: BackgroundViewModel,
    private val color: BackgroundColor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = BackgroundColorEmitter(model, color)()
}

/** The photo's own colour is shown as the current one when the panel starts. */
class ApplyColorJob(
    private val model: BackgroundViewModel,
    private val color: BackgroundColor?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.strokeState.emit(color)
}

class SelectStrokeJob(private val model: BackgroundViewModel, private val width: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.strokeWidthState.emit(width)
}

class ClearSelectionJob(private val model: BackgroundViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = StateEmitter(model)()
}

class ResetBackgroundJob(private val model: BackgroundViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResetStateEmitter(model)()
}
