package app.cloth

import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import protos.EraserType

/** What the editor's panels ask of the editor screen (EditorStateCollector, kind 2, acts on them). */
sealed interface EditorEvent

/** A panel the editor can open over its bottom bar. */
sealed interface EditorPanel

/** The colour picker for the background. */
object ColorPanel : EditorPanel

/** The colour picker for the border. */
object BorderColorPanel : EditorPanel

class OpenPanel(val panel: EditorPanel) : EditorEvent
class ApplyPanel(val panel: EditorPanel) : EditorEvent
class CancelPanel(val panel: EditorPanel) : EditorEvent
class SetBackgroundColor(val color: BackgroundColor) : EditorEvent
class SetBorderColor(val color: Int) : EditorEvent
class SetPadding(val padding: Int) : EditorEvent
object ShowEraser : EditorEvent
object CloseEraser : EditorEvent

/** Something was changed at [time] (ms). */
class ActionTick(val time: Long) : EditorEvent
object EraserStart : EditorEvent
object EraserStop : EditorEvent
class EraserScaleChanged(val scale: Float) : EditorEvent
class EraserTypeChanged(val type: EraserType) : EditorEvent
object EraserReset : EditorEvent
