/*
 * Starts a view intent for a uri with a mime type and grants the chosen app read access to the
 * uri. When no installed app can show that type, the error is only logged.
 */
package helper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment

/** Opens a saved image in the system's viewer. */
object CaptureUtils {
    @JvmStatic
    fun viewImage(fragment: Fragment, uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("CaptureUtils", "no viewer for $uri: ${e.message}")
        }
    }
}
