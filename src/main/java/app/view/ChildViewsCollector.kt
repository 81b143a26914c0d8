/*
 * Yields the given view and then, if it is a ViewGroup, its direct children only; deeper
 * descendants are never visited.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.collectChildViews(parent: View) {
    yield(parent)
    if (parent is ViewGroup) {
        yieldAll(parent.children)
    }
}
