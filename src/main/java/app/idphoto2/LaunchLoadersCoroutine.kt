/*
 * Starts six asynchronous tasks in the given scope, each built from the same view model, so they
 * all run at once. It then suspends until every one of them has finished.
 */
package app.idphoto2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LaunchLoadersCoroutine(private val viewModel: PortraitSegViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // All loaders are started first, then awaited in order
        val firstLoad = scope.async(block = o_2(viewModel))
        val secondLoad = scope.async(block = n_2(viewModel))
        val thirdLoad = scope.async(block = m_2(viewModel))
        val fourthLoad = scope.async(block = r_2(viewModel))
        val fifthLoad = scope.async(block = q_2(viewModel))
        val sixthLoad = scope.async(block = p_2(viewModel))
        // All six are already running, so awaiting them in turn only waits. The total time is
        // about that of the slowest task, not the sum of all six.
        firstLoad.await()
        secondLoad.await()
        thirdLoad.await()
        fourthLoad.await()
        fifthLoad.await()
        sixthLoad.await()
    }
}
