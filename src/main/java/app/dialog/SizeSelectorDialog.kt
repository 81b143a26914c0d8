/*
 * Shows two decimal fields and, on OK, turns valid millimetre values into a SpecificIDPhoto, which
 * goes to the listener. The photo's pixels come from the dpi stored in StorageSettings. If either
 * value is blank, not a number, zero or negative, only a toast appears and the dialog closes with
 * nothing chosen. setSize, called before OK is pressed, picks the size type that the built photo
 * carries.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.idphoto.StorageSettings
import app.selection.PhotoSelectionListener
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

/**
 * Asks for a custom photo size in millimetres and goes on with it as if the user had picked a
 * size from the list.
 */
class SizeSelectorDialog(val context: Context?, val listener: PhotoSelectionListener) {
    private var requiredSizeType = SpecificIDPhoto.SIZE_MM

    fun setSize(requiredSizeType: Int) {
        this.requiredSizeType = requiredSizeType
    }

    fun show() {
        // With a null context the dialog is not shown at all.
        val context = context ?: return
        // Without the signed flag the keyboard offers no minus sign, but the check on OK still
        // rejects zero.
        val width = EditText(context).apply { setHint(R.string.size_width_mm); inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        val height = EditText(context).apply { setHint(R.string.size_height_mm); inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(width)
            addView(height)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.custom_size)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val mmWidth = width.text.toString().toFloatOrNull()
                val mmHeight = height.text.toString().toFloatOrNull()
                // toFloatOrNull returns null for an empty or unparsable field, so this one check
                // covers those cases as well as zero and negative sizes.
                if (mmWidth == null || mmHeight == null || mmWidth <= 0f || mmHeight <= 0f) {
                    Toast.makeText(context, R.string.size_invalid, Toast.LENGTH_SHORT).show()
                } else {
                    listener.onPhotoSelected(customSize(mmWidth, mmHeight))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun customSize(mmWidth: Float, mmHeight: Float): SpecificIDPhoto {
        // The dpi is read when OK is pressed, so the setting in force at that moment is used.
        val dpi = StorageSettings.getInstance().dpi
        val photo = SpecificIDPhoto("CustomSize", requiredSizeType)
        photo.categoryKey = "CustomSize"
        photo.titleRes = R.string.custom_size
        photo.dpi = dpi
        photo.mmWidth = mmWidth
        photo.mmHeight = mmHeight
        // There are 25.4 mm in an inch, so a width of 35 mm becomes about 1.378 inches.
        photo.inchWidth = mmWidth / 25.4f
        photo.inchHeight = mmHeight / 25.4f
        // Pixels are rounded to the nearest whole number. At 300 dpi a 35 x 45 mm photo gives
        // 413.39, rounded to 413, and 531.50, rounded to 531.
        photo.pixelWidth = Math.round(mmWidth / 25.4f * dpi)
        photo.pixelHeight = Math.round(mmHeight / 25.4f * dpi)
        return photo
    }
}
