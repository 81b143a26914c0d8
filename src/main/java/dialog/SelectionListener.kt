package dialog

/** Results of the settings pickers: the chosen index, or the dialog closing. */
interface SelectionListener {
    fun onSelected(value: Int)

    fun onDismissed()
}
