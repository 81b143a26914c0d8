package app.clothes.editor

import android.view.View
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the clothes panel's state; kind 0: the chosen cloth (the clear button is active while one is
 * on), 1: the auto-cloth switch, 2: the catalogue (the tabs show while it has clothes).
 */
class ClothesFlowCollector(private val fragment: EditorClothesSubFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = fragment.viewBinding
        when (kind) {
            0 -> binding.clearButton.isEnabled = value != null && value !== ClothItem.None
            1 -> binding.toggleButton.isSelected = value as Boolean
            else -> binding.tabLayout.visibility = if (value != null) View.VISIBLE else View.INVISIBLE
        }
    }
}
