package util

import java.util.Locale

/** Formats a time in milliseconds as m:ss, or h:mm:ss from one hour on. */
object TimeFormatter {
    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = Math.max(0L, millis) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun formatDuration(millis: Long): String = format(millis)
}
