package app.idphoto

import android.content.Context
import net.fenvaro.android.xmlparser.application.AbstractApplication

/** The output settings that the settings screen stores: the dpi of saved photos. */
class StorageSettings private constructor(private val context: Context) {
    private val prefs get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /** Never 0: sizes in millimetres are worked out by dividing by it. */
    var dpi: Int
        get() = prefs.getInt(KEY_DPI, DEFAULT_DPI).takeIf { it > 0 } ?: DEFAULT_DPI
        set(value) = prefs.edit().putInt(KEY_DPI, value).apply()

    companion object {
        const val KEY_DPI = "key_setting_dpi"
        const val DEFAULT_DPI = 300

        @Volatile
        private var instance: StorageSettings? = null

        @JvmStatic
        fun getInstance(): StorageSettings =
            instance ?: synchronized(this) {
                instance ?: StorageSettings(AbstractApplication.getApplication()).also { instance = it }
            }
    }
}
