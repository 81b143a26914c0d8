package app.idphoto

import android.content.Context
import android.graphics.Bitmap
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * The output settings that the settings screen stores: the dpi of saved photos (which the settings
 * screen calls its resolution), the file format, and the app language.
 */
class StorageSettings private constructor(private val context: Context) {
    private val prefs get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /** Never 0: sizes in millimetres are worked out by dividing by it. */
    var dpi: Int
        get() = prefs.getInt(KEY_DPI, DEFAULT_DPI).takeIf { it > 0 } ?: DEFAULT_DPI
        set(value) = prefs.edit().putInt(KEY_DPI, value).apply()

    var resolution: Int
        get() = dpi
        set(value) {
            dpi = value
        }

    var compressFormat: Bitmap.CompressFormat
        get() = Bitmap.CompressFormat.valueOf(prefs.getString(KEY_FORMAT, null) ?: Bitmap.CompressFormat.JPEG.name)
        set(value) = prefs.edit().putString(KEY_FORMAT, value.name).apply()

    /** The album folder under DCIM that saved photos go to. */
    val folderName: String
        get() = FOLDER_NAME

    /** Full path of that album folder, where a save without MediaStore writes its file. */
    val saveDirectory: String
        get() = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), folderName).path

    /** The code of the chosen language, as the home screen reads it; null until one is chosen. */
    var languageCode: String?
        get() = prefs.getString(KEY_LANGUAGE, null)
        set(value) = prefs.edit().putString(KEY_LANGUAGE, value).apply()

    companion object {
        const val KEY_FORMAT = "key_setting_format"
        const val KEY_LANGUAGE = "key_setting_language"
        const val KEY_DPI = "key_setting_dpi"
        const val DEFAULT_DPI = 300
        const val FOLDER_NAME = "IDPhoto"

        @Volatile
        private var instance: StorageSettings? = null

        @JvmStatic
        fun getInstance(): StorageSettings =
            instance ?: synchronized(this) {
                instance ?: StorageSettings(AbstractApplication.getApplication()).also { instance = it }
            }
    }
}
