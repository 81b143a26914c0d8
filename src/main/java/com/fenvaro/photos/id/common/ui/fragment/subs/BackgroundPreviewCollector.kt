/*
 * Suspending coroutine block that collects the owner view model's selected-color state into a
 * TouchListener built for the target and owner.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import color.ColorTarget
import kotlinx.coroutines.CoroutineScope

internal class BackgroundPreviewCollector(
    private val owner: EditorBackgroundSubFragment.BackgroundColorSubFragment,
    private val target: ColorTarget
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.selectedColorState.collect(TouchListener(target, owner))
    }

}
