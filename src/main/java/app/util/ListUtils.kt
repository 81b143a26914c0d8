package app.util

import android.os.SystemClock

/** Guards the tool buttons against a second tap while the first one is still being handled. */
object ListUtils {
    private const val MIN_INTERVAL_MS = 500L
    private var lastUse = 0L

    @JvmStatic
    fun canUse(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastUse != 0L && now - lastUse < MIN_INTERVAL_MS) {
            return false
        }
        lastUse = now
        return true
    }

    /** True when the uri can still be opened for reading (the saved file may have been removed). */
    @JvmStatic
    fun isUriAccessible(resolver: android.content.ContentResolver, uri: android.net.Uri): Boolean {
        return try {
            resolver.openFileDescriptor(uri, "r")?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
