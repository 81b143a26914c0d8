/*
 * Wraps a MediaPlayer whose commands run on a background HandlerThread, while completion notices
 * go through a main-thread Handler. onCreate must run first, because it starts the thread and
 * creates the player, and the lateinit fields are unset before then. An integer state gates
 * access: duration, position and volume touch the player only in states 3, 4, 5 or 7. stop() and
 * onDestroy post numbered messages to the player handler, which playerCallback processes.
 */
package com.fenvaro.photos.gallery.simple.widget.video

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import playback.HierarchyChangeWrapper
import playback.OnCheckedChangeListener
import player.PlayerControllerCompanion

class PlayerController(var context: Context) : MediaPlayer.OnCompletionListener,
    DefaultLifecycleObserver {


    companion object {

        private var instance: PlayerController? = null

        private val gate = PlayerControllerCompanion()

    }

    lateinit var mMediaPlayer: MediaPlayer


    var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    var onErrorListener: MediaPlayer.OnErrorListener? = null
    var onCompletionListener: MediaPlayer.OnCompletionListener? = null


    var dataSource: OnCheckedChangeListener? = null
    var uri: Uri? = null
    var prepared = false
    lateinit var mPlayerHandler: Handler
    /**
     * Starts at 1, the same value onCreate sets; only 3, 5 and 7 count as active and 4 as paused.
     */
    var state = 1
    var muted = true
        set(value) {
            field = value
            if (isActiveState || isPaused) {
                if (value) {
                    mMediaPlayer.setVolume(0f, 0f)
                } else {
                    mMediaPlayer.setVolume(1f, 1f)
                }
            }
        }

    val mainHandler: Handler =
        Handler(Looper.getMainLooper(), HierarchyChangeWrapper(this, 0))
    val playerCallback = HierarchyChangeWrapper(this, 1)

    fun stop() {
        // Clearing queued work first keeps stale commands from running before the stop message.
        mPlayerHandler.removeCallbacksAndMessages(null)
        mPlayerHandler.sendEmptyMessage(6)
    }


    /**
     * Gives -1 instead of throwing, both outside the queryable states and when the player raises
     * IllegalStateException.
     */
    val duration: Int
        get() = if (isActiveState || isPaused) {
            try {
                mMediaPlayer.duration
            } catch (e: IllegalStateException) {
                -1
            }
        } else -1


    val currentPosition: Int
        get() = if (isActiveState || isPaused) {
            try {
                mMediaPlayer.currentPosition
            } catch (e: IllegalStateException) {
                -1
            }
        } else -1


    // states in which the player may be queried
    val isActiveState: Boolean
        get() = state == 3 || state == 5 || state == 7


    val isPaused: Boolean
        get() = state == 4


    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // State 7 keeps duration and position queryable after playback ends. Removing message 19
        // before sending it leaves at most one pending.
        state = 7
        // drop pending messages, then notify completion on the main thread
        mainHandler.removeMessages(20)
        mPlayerHandler.removeMessages(5)
        mainHandler.removeMessages(19)
        mainHandler.sendEmptyMessage(19)
    }

    override fun onCreate(owner: LifecycleOwner) {

        val playerThread = HandlerThread("gallery-media-player")
        playerThread.start()
        // Every message sent to mPlayerHandler is handled by playerCallback on this thread.
        mPlayerHandler = Handler(playerThread.looper, playerCallback)

        mMediaPlayer = MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setScreenOnWhilePlaying(true)
            setOnCompletionListener(this@PlayerController)
        }
        state = 1
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mPlayerHandler.removeCallbacksAndMessages(null)
        mainHandler.removeMessages(20)
        mPlayerHandler.sendEmptyMessage(9)
    }

}
