package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException

/** Content Uri checks. */
object UriUtils {
    /** True when the Uri is non-null and the resolver can open it for reading. */
    @JvmStatic
    fun exists(resolver: ContentResolver, uri: Uri?): Boolean {
        if (uri == null) return false
        return try {
            resolver.openAssetFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: FileNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
