package app.idphoto3

import android.graphics.BitmapFactory
import app.cloth.ApplyPanel
import app.cloth.CancelPanel
import app.cloth.ColorPanel
import app.cloth.EditorPanel
import app.cloth.SetBackgroundColor
import app.cloth.SetBorderColor
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import viewmodel.ColorAcceptor
import android.view.View
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import control.ControlMode
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the cloth's image (built-in clothes from assets/clothes/<type>/, else the file the download
 * put in the cache's clothes/<type>/) and puts it on
 * the photo at the cloth's collar bounds, ready to be moved by hand. A cloth that can't be read is
 * skipped.
 */
suspend fun applyClothLayer(fragment: IDPhotoEditorFragment, clothItem: ClothItem) {
    val context = fragment.context ?: return
    val bitmap = try {
        val path = "clothes/" + clothItem.clothType.name.lowercase() + "/" + clothItem.clothImage
        if (clothItem.isAssetsIcon) {
            context.assets.open(path).use { BitmapFactory.decodeStream(it) }
        } else {
            File(context.cacheDir, path).takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
        }
    } catch (e: IOException) {
        null
    } ?: return
    withContext(Dispatchers.Main) {
        val binding = fragment.editorBinding ?: return@withContext
        binding.idPhotoView.setClothBitmap(bitmap, clothItem.collar)
        binding.idPhotoView.controlMode = ControlMode.CLOTH_TRANSFORM
        binding.clothActionButton.visibility = View.VISIBLE
    }
}

/** Gives the photo an eraser layer over its whole view if it has none yet, so strokes can start. */
fun startEraserFlow(fragment: IDPhotoEditorFragment) {
    val binding = fragment.editorBinding ?: return
    val idPhoto = binding.idPhotoView.idPhoto ?: return
    if (idPhoto.getActiveEraserLayer() == null) {
        idPhoto.eraserLayer = EraserLayer(idPhoto.viewBounds)
        binding.idPhotoView.controlMode = ControlMode.ERASER
    }
    binding.idPhotoView.invalidate()
}

/** A new edit was made: Next (save) becomes available. */
fun IDPhotoEditorFragment.onNewAction() {
    editorBinding?.next?.isEnabled = true
}

/**
 * The colour panel's acceptor for [panel]: each picked colour previews on the photo (background for
 * ColorPanel, else border), then apply or cancel closes the panel.
 */
class PanelColorAcceptor(private val fragment: IDPhotoEditorFragment, private val panel: EditorPanel) : ColorAcceptor {
    override fun onColorChanged(color: Int) {
        fragment.editorEvents.tryEmit(
            if (panel is ColorPanel) {
                SetBackgroundColor(BackgroundColor(false, 0).apply {
                    origin = color
                    isCustom = true
                })
            } else {
                SetBorderColor(color)
            }
        )
    }

    override fun onColorAccepted(apply: Boolean) {
        fragment.editorEvents.tryEmit(if (apply) ApplyPanel(panel) else CancelPanel(panel))
    }
}
