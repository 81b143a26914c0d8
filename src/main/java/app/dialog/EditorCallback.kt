package app.dialog

import dialog.SelectionListener

/** What the editors offer their dialogs: the pro page, the pro check and the size picker's choice. */
interface EditorCallback : SelectionListener {
    fun openProPurchasePage()

    fun onSizeSelected(position: Int)

    fun isProVersion(): Boolean

    override fun onSelected(value: Int) = onSizeSelected(value)

    override fun onDismissed() {}
}
