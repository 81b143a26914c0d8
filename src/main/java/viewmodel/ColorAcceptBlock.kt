package viewmodel

import app.cloth.BackgroundViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The colour panel's apply (apply = true) or cancel (false), run in the background model's scope. */
class ColorAcceptBlock(
    private val apply: Boolean,
    private val model: BackgroundViewModel,
    private val acceptor: ColorAcceptor,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = acceptor.onColorAccepted(apply)
}
