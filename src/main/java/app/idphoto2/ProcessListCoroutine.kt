/*
 * Updates the view model's media list and flushes Log2 while holding the view model's mutex, so
 * overlapping calls run one after another.
 */
package app.idphoto2

import app.log.Log2
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ProcessListCoroutine(
    private val viewModel: PortraitSegViewModel,
    private val mediaList: ArrayList<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutex.withLock {
            PortraitSegViewModel.updateMediaList(viewModel, mediaList)
            Log2.flush()
        }
    }
}
