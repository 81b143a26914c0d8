/*
 * Suspending coroutine block that collects the owner view model's stroke flow into a
 * SelectionListener for the target until the flow ends or the coroutine is cancelled.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import color.ColorTarget
import kotlinx.coroutines.CoroutineScope

internal class BackgroundSelectionCollector(
    private val owner: EditorBackgroundSubFragment.BackgroundColorSubFragment,
    private val target: ColorTarget
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.strokeFlow.collect(SelectionListener(target, owner))
    }
}
