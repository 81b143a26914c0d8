package app.idphoto2

import android.os.Handler
import android.os.Looper

/**
 * Tells [listener] when [timeoutMillis] pass after [start] unless [stop] came first. The stop flag is
 * shared by all watchers, as MessageDispatcher (type 0) reads it.
 */
class TimeoutWatcher(val listener: TimeoutListener) {
    fun interface TimeoutListener {
        fun onTimeout()
    }

    private val handler = Handler(Looper.getMainLooper(), MessageDispatcher(0, this))

    fun start(timeoutMillis: Long) {
        stopped = false
        handler.removeMessages(WHAT_TIMEOUT)
        handler.sendEmptyMessageDelayed(WHAT_TIMEOUT, timeoutMillis)
    }

    fun stop() {
        stopped = true
        handler.removeMessages(WHAT_TIMEOUT)
    }

    companion object {
        const val WHAT_TIMEOUT = 134

        @JvmStatic
        @Volatile
        var stopped = false
    }
}
