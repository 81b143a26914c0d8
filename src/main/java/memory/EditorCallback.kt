package memory

/** What the low-memory dialog asks of the editor that opened it. */
interface EditorCallback {
    /** Save at the chosen dpi anyway. */
    fun continueSave()

    /** Drop to the largest dpi that fits in free memory, then save. */
    fun autoSelectSize()
}
