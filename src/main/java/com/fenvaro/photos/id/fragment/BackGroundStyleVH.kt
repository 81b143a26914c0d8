package com.fenvaro.photos.id.fragment

/**
 * The background-style modes that ChangeBackgroundFragment opens a panel for. The style list whose
 * view holder sets them (through BackgroundViewModel.modeState) is not in the project.
 */
class BackGroundStyleVH {
    companion object {
        const val PALETTE_MODE = "palette_mode"
        const val PATTERN_MODE = "pattern_mode"
        const val GRADIENT_MODE = "gradient_mode"
    }
}
