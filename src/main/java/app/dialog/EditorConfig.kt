package app.dialog

/** What the progress dialog's retry does on a screen. */
interface EditorConfig {
    fun onRefresh()
}
