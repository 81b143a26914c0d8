package app.cloth

import android.graphics.Bitmap
import android.graphics.Rect
import com.fenvaro.photos.id.common.data.clothes.ClothItem

/** Progress of the automatic clothes fitting (AutoClothViewModel.backgroundState). */
sealed interface ClothState

object ClothIdle : ClothState

object ClothLoading : ClothState

object ClothFailed : ClothState

/** The add-on's result for [clothItem]: the masks, face landmarks and a made-up neck under the cloth. */
class ClothReady(
    val clothItem: ClothItem?,
    val hairOutMask: Bitmap?,
    val faceInMask: Bitmap?,
    val landmark: FloatArray?,
    val landmarkCons: FloatArray?,
    val fakeNeck: Bitmap?,
    val fakeNeckTopBounds: Rect?,
) : ClothState
