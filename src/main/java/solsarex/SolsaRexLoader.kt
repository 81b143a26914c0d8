package solsarex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import segment.PortraitSegHelper
import kotlin.coroutines.Continuation

/**
 * The cut-out dialog's AI load: segments the portrait out of originalBitmap (off the main thread),
 * then on the main thread ApplyAiBitmapAction makes it the dialog's aiBitmap and lets
 * updateCutoutState judge it.
 */
class SolsaRexLoader(val fragment: SolsaRexDialogFragment, val continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = fragment.originalBitmap ?: return
        fragment.lastAiClickTime = System.currentTimeMillis()
        val helper = fragment.portraitSegHelper ?: PortraitSegHelper().also { fragment.portraitSegHelper = it }
        val portrait = helper.segment(source)
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ApplyAiBitmapAction(fragment, portrait, null) as suspend CoroutineScope.() -> Any?)
    }
}
