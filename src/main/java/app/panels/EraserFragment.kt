/*
 * Eraser panel shown inside the photo editor. It keeps no state of its own and turns each control
 * into an EditorEvent that goes to the parent's editorEvents. The slider starts at 25, and only
 * changes made by the user reach the editor.
 */
package app.panels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.cloth.CloseEraser
import app.cloth.EditorEvent
import app.cloth.EraserReset
import app.cloth.EraserScaleChanged
import app.cloth.EraserTypeChanged
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import protos.EraserType

/**
 * The editor's eraser panel: brush size (scale 0.5 to 2.5), erase or restore, reset, done. Each
 * control is sent to the editor as an EditorEvent.
 */
class EraserFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_editor_eraser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val size = view.findViewById<SeekBar>(R.id.eraser_size)
        size.progress = 25
        size.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Every 50 steps of progress add 1.0 to the brush scale: the starting 25 gives 0.5
                // + 0.5 = 1.0, and 75 gives 2.0.
                if (fromUser) send(EraserScaleChanged(0.5f + progress / 50f))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        view.findViewById<View>(R.id.eraser_erase).setOnClickListener { send(EraserTypeChanged(EraserType.ERASE)) }
        view.findViewById<View>(R.id.eraser_restore).setOnClickListener { send(EraserTypeChanged(EraserType.RESTORE)) }
        view.findViewById<View>(R.id.eraser_reset).setOnClickListener { send(EraserReset) }
        view.findViewById<View>(R.id.eraser_close).setOnClickListener { send(CloseEraser) }
    }

    private fun send(event: EditorEvent) {
        (parentFragment as? IDPhotoEditorFragment)?.editorEvents?.tryEmit(event)
    }
}
