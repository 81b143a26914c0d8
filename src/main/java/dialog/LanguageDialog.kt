package dialog

import android.app.Dialog
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.idphoto.StorageSettings
import com.fenvaro.photos.id.R

/**
 * Language picker. The chosen language's title and code are stored (the title where the settings
 * screen reads it, the code in StorageSettings), then the listener hears that the dialog closed.
 */
class LanguageDialog : DialogFragment() {
    var languageTitle: String = ""
    var listener: SelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titles = resources.getStringArray(R.array.setting_language_titles)
        val codes = resources.getStringArray(R.array.setting_language_codes)
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(titles, titles.indexOf(languageTitle)) { dialog, which ->
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putString("key_setting_language_title", titles[which]).apply()
                StorageSettings.getInstance().languageCode = codes[which]
                languageTitle = titles[which]
                dialog.dismiss()
            }
            .create()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
