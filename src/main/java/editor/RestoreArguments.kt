package editor

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Puts the cut-out portrait into the editor's photo with the crop, rotation and position the
 * previous screen passed. Position and matrix are used only together; without them (home's tools,
 * whose page is the portrait's size) the portrait fills the page as it is.
 */
class RestoreArguments(
    private val fragment: IDPhotoEditorFragment,
    private val faceBorder: Rect?,
    private val faceKeyPoints: FloatArray?,
    private val segmentRotation: Int,
    private val positionRectF: RectF?,
    private val matrixValues: MatrixValues?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val portrait = fragment.adjustViewModel.loadPortrait() ?: return
        val view = fragment.editorBinding?.idPhotoView ?: return
        val idPhoto = view.idPhoto ?: return
        val placed = positionRectF != null && matrixValues != null
        view.bitmap = portrait
        idPhoto.setBitmap(
            portrait, faceBorder, segmentRotation,
            if (placed) positionRectF else RectF(0f, 0f, portrait.width.toFloat(), portrait.height.toFloat()),
            if (placed) matrixValues else MatrixValues(FloatArray(9).also { Matrix().getValues(it) })
        )
        view.setFilteredBitmap(portrait)
        // The adjust and beauty panels run their filters over this portrait.
        fragment.editViewModel.portrait = portrait
    }
}
