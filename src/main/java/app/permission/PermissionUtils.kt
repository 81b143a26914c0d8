/*
 * Chooses the runtime permissions for reading photos by SDK level and checks that each is granted.
 * Level 33 and up needs READ_MEDIA_IMAGES, 29 to 32 only the read permission, and 28 and below
 * read and write.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** The storage permissions that reading the user's photos needs on this Android version. */
object PermissionUtils {
    @JvmStatic
    fun storagePermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= 33 -> arrayOf("android.permission.READ_MEDIA_IMAGES")
        Build.VERSION.SDK_INT > 28 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        else -> arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    /**
     * An empty array counts as granted.
     */
    @JvmStatic
    fun hasPermissions(permissions: Array<String>, context: Context): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
