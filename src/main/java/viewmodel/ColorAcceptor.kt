package viewmodel

/** Who the colour panel reports to: each previewed colour, then apply (true) or cancel (false). */
interface ColorAcceptor {
    fun onColorChanged(color: Int)

    fun onColorAccepted(apply: Boolean)
}
