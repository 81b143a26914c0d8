/*
 * Runs as a coroutine body that collects the fragment view model's borderFlow, handing each
 * emission to a BorderItemsCollector built with the fragment, 2 and the adapter.
 */
package app.clothes.editor

import app.adapter.BorderAdapter
import app.collector.BorderItemsCollector
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment
import kotlinx.coroutines.CoroutineScope

class BorderFlowCollector(
    private val fragment: EditorBorderSubFragment,
    private val adapter: BorderAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val collector = BorderItemsCollector(fragment, 2, adapter)
        viewModel.borderFlow.collect(collector)
    }
}
