package prefs

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment

/** Lazy provider of the app's default preferences for a fragment (kind 24: SavedFragment). */
class PreferencesProvider(private val kind: Int, private val owner: Any) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences((owner as Fragment).requireContext())
}
