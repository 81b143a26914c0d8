package app.cloth

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The selected text sticker's delete handle was released: the text panel is asked to remove it. */
class RemoveTextJob(private val model: BackgroundViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.textActions.emit(BackgroundViewModel.TEXT_REMOVE)
}

/** A text sticker was selected (its text and colour are in selectedText/selectedTextColor): the text panel is asked to edit it. */
class SetTextJob(private val model: BackgroundViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.textActions.emit(BackgroundViewModel.TEXT_EDIT)
}
