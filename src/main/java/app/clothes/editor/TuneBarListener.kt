package app.clothes.editor

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorAdjustSubFragment
import com.fenvaro.photos.id.common.ui.widget.editor.EditorTuneBar
import filters.Filter

/**
 * The adjust panel's tune bar listener: remembers the picked tune, and a new value re-runs the
 * filter chain over the portrait (the result reaches the photo through the view model's output).
 */
class TuneBarListener(private val fragment: EditorAdjustSubFragment) : EditorTuneBar.OnTuneBarListener {
    override fun onTuneSelected(position: Int, tune: Filter) {
        fragment.currentTunePosition = position
    }

    override fun onTuneValueChanged(tune: Filter, value: Int) {
        tune.setValue(value)
        val model = fragment.viewModel
        model.portrait?.let { model.processor.submitImage(it) }
    }
}
