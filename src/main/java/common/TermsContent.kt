package common

import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the terms and conditions text shipped with the app and shows it in this view. */
suspend fun TextView.loadTermsContent(fragment: Fragment) {
    val context = fragment.context ?: return
    val terms = context.assets.open("terms_conditions.txt").bufferedReader().use { it.readText() }
    withContext(Dispatchers.Main) {
        text = terms
    }
}
