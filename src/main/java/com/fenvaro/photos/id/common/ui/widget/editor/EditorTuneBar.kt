/*
 * Keeps one selected tune, currentTune, which the seek bar and the value label both read. A tap in
 * the list moves the selection, brings bar and label in line with that tune, then tells the
 * listener. A user drag on the bar reports the new value but never writes it into the tune.
 * Callers fill tunes and may set currentTune, then call updateSeekBar and updateTuneLabel.
 */
package com.fenvaro.photos.id.common.ui.widget.editor

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.common.R
import filters.Filter

/**
 * The adjust panel's bar: the value of the current tune (-100..100) on a seek bar, with the list of
 * tunes below it. The listener hears which tune is picked and each value the user sets.
 */
class EditorTuneBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnTuneBarListener {
        fun onTuneSelected(position: Int, tune: Filter)

        fun onTuneValueChanged(tune: Filter, value: Int)
    }

    inner class TuneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var selectedPosition = 0

        override fun getItemCount() = tunes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tune = tunes[position]
            // Each tune's type indexes the tune-names array, so type must lie within that array's
            // bounds.
            val names = resources.getStringArray(R.array.id_common_tune_names)
            (holder.itemView as TextView).text = names[tune.type]
            holder.itemView.isSelected = position == selectedPosition
            holder.itemView.setOnClickListener {
                // The holder's position is read at click time rather than captured at bind time,
                // so it still matches after rows move.
                val at = holder.bindingAdapterPosition
                selectedPosition = at
                currentTune = tunes[at]
                // Rebinds every row so the old highlight clears and the new one shows.
                notifyDataSetChanged()
                updateSeekBar()
                updateTuneLabel()
                listener?.onTuneSelected(at, tunes[at])
            }
        }
    }

    val tunes = ArrayList<Filter>()
    val tuneAdapter = TuneAdapter()
    var currentTune: Filter? = null
    private var listener: OnTuneBarListener? = null
    private val label = TextView(context)
    private val seekBar = SeekBar(context)

    init {
        orientation = VERTICAL
        addView(label)
        // Progress 0..200 maps to value -100..100 by an offset of 100: progress 125 means value
        // 25.
        seekBar.max = 200
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                val tune = currentTune ?: return
                // Progress set from code, as by updateSeekBar, is not reported to the listener.
                if (!fromUser) return
                listener?.onTuneValueChanged(tune, progress - 100)
                // The label reads currentTune's value, which this bar never writes, so it shows
                // the new number only if the listener stored it.
                updateTuneLabel()
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit

            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
        addView(seekBar)
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = tuneAdapter
        })
    }

    fun setOnTuneBarListener(listener: OnTuneBarListener) {
        this.listener = listener
    }

    fun updateSeekBar() {
        // With no tune the bar sits at 100, the middle, which means 0.
        seekBar.progress = (currentTune?.value ?: 0) + 100
    }

    fun updateTuneLabel() {
        label.text = (currentTune?.value ?: 0).toString()
    }
}
