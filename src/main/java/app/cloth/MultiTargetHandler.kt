package app.cloth

import android.graphics.Bitmap
import android.graphics.Rect
import app.idphoto.addon.AutoClothAddon
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The add-on's listener; kind 6 serves AutoClothViewModel: a run's result or failure becomes the
 * view model's cloth state and the view model may start the next run.
 */
class MultiTargetHandler(private val kind: Int, private val target: Any) : AutoClothAddon.Listener {
    override fun onClothResult(
        hairOutMask: Bitmap?,
        faceInMask: Bitmap?,
        landmark: FloatArray?,
        landmarkCons: FloatArray?,
        fakeNeck: Bitmap?,
        fakeNeckTopBounds: Rect?,
    ) {
        val model = target as AutoClothViewModel
        model.processing = false
        model.viewModelScope.launch {
            model.backgroundState.emit(
                ClothReady(model.currentClothItem, hairOutMask, faceInMask, landmark, landmarkCons, fakeNeck, fakeNeckTopBounds)
            )
        }
    }

    override fun onClothFailed() {
        val model = target as AutoClothViewModel
        model.processing = false
        model.viewModelScope.launch {
            model.backgroundState.emit(ClothFailed)
        }
    }
}
