/*
 * Shows the adjust panel by inflating a layout that holds an EditorTuneBar, filling the bar's tune
 * list from the parent-scoped ImageProcessingViewModel's filters, and selecting the tune at
 * currentTunePosition. That position is written to the saved-state Bundle under
 * "current_tune_position" and read back in onViewCreated, so the selection survives recreation,
 * and the bar's listener is built around this fragment.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.ui.widget.editor.EditorTuneBar
import app.clothes.editor.TuneBarListener as ClickListener
import app.cloth.ImageProcessingViewModel

class EditorAdjustSubFragment : Fragment() {
    var currentTunePosition = 0

    /**
     * Scoped to the parent fragment, so this panel reads the same filters as the parent and its
     * other children; requireParentFragment throws when this fragment is not nested.
     */
    val viewModel by viewModels<ImageProcessingViewModel>({ requireParentFragment() })


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.id_common_layout_editor_tune_sub,
            container,
            false
        )
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("current_tune_position", currentTunePosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val seekBar = view.findViewById<EditorTuneBar>(R.id.seekbar_tune)
        if (savedInstanceState != null) {
            currentTunePosition = savedInstanceState.getInt("current_tune_position")
        }
        val position = currentTunePosition
        val tunes = seekBar.tunes
        // Clearing before addAll keeps a recreated view from holding each filter twice.
        tunes.clear()
        tunes.addAll(viewModel.filters)
        val tuneAdapter = seekBar.tuneAdapter
        tuneAdapter.selectedPosition = position
        tuneAdapter.notifyDataSetChanged()
        // Requires filters to have more than position entries; with an empty filters list even
        // position 0 is out of range and this lookup throws.
        seekBar.currentTune = tunes[position]
        seekBar.updateSeekBar()
        seekBar.updateTuneLabel()
        seekBar.setOnTuneBarListener(ClickListener(this))
    }
}
