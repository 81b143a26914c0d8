package editor

import dialog.SelectionListener

/** What SpecificFragment's resolution picker reports: the chosen dpi index. */
interface EditorListener : SelectionListener {
    fun onDpiSelected(dpiIndex: Int)

    fun onDismiss()

    fun isProVersion(): Boolean

    override fun onSelected(value: Int) = onDpiSelected(value)

    override fun onDismissed() {}
}
