/*
 * Suspending coroutine block that collects the flow from the owner's getItems() into a
 * ColorStateCollector built for the target color.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import color.ColorTarget
import kotlinx.coroutines.CoroutineScope

internal class BackgroundStateCollector(
    private val owner: EditorBackgroundSubFragment.BackgroundColorSubFragment,
    private val target: ColorTarget
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.getItems().collect(ColorStateCollector(target))
    }
}
