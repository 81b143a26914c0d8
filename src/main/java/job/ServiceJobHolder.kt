package job

import app.dialog.EditorConfig
import com.fenvaro.photos.id.fragment.SpecificFragment

/** The progress dialog's retry on a screen; kind 15 (SpecificFragment) picks another photo from the gallery. */
class ServiceJobHolder(private val kind: Int, private val target: Any) : EditorConfig {
    override fun onRefresh() {
        if (kind == 15) {
            (target as SpecificFragment).openGallery()
        }
    }
}
