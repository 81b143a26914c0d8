/*
 * Shows a video item in the detail screen and keeps its controls in step with playback. Media
 * changes rebuild a horizontal thumbnail strip, playback progress callbacks scroll that strip to
 * match, and user drags on the strip are turned into seek calls. The fields isSeeking, isPaused,
 * videoDuration and totalThumbWidth are shared between these paths. The mute state is read from
 * preferences in onAttach, applied to a MuteManager in initViews, and saved back on each toggle.
 * Bottom-bar actions and activity results route the current item to FeatureGate or to the shared
 * MediaViewModel.
 */
package gallery.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDetailFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.control.ControlBarCallback
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import com.google.android.gms.internal.measurement.a2_2
import util.ConfigUtils
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import net.fenvaro.kotlin.app.specifications.ViewCallback
import player.MuteManager
import settings.AppSettings
import task.ActionRunnable
import util.FeatureGate
import util.TimeFormatter
import viewmodel.MediaViewModel

class VideoDetailFragment : BaseDetailFragment() {
    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var bottomControlBar: DetailBottomControlBar
    private lateinit var playButton: AppCompatImageView
    lateinit var videoProgressLayout: ViewGroup
    lateinit var videoCurrentTimeView: TextView
    private lateinit var videoTotalTimeView: TextView
    lateinit var videoThumbView: VideoThumbnailView
    private lateinit var thumbnailBackground: View
    private lateinit var muteButton: AppCompatImageView
    var isPlaying = false
    var isSeeking = false
    private var isMuted = false

    /**
     * Duration in milliseconds; it is divided by 1000 to count thumbnails and multiplied by 1000
     * to give thumbnail times in microseconds.
     */
    var videoDuration = 0L
    /**
     * Pixel width of the real thumbnails only, without the two placeholders, so onPlaybackProgress
     * can map elapsed time to a scroll distance.
     */
    var totalThumbWidth = 0

    private lateinit var newItemName: String
    private lateinit var newItemPath: String

    /**
     * True while playback is not running; onScrolled also forwards strip scrolls to onSeek in this
     * state, not only during a drag.
     */
    var isPaused = false
    private var isHidden = false
    private lateinit var settings: AppSettings

    /**
     * Scoped to the activity, so every fragment of the same activity shares this instance.
     */
    private val viewModel: MediaViewModel by activityViewModels()

    override fun getLayoutResId(): Int = R.layout.play_video_detail_fragment

    override fun getTopBarView(): ViewGroup =
        toolbar

    override fun getBottomBarView(): ViewGroup =
        bottomControlBar

    override fun initViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener { requireActivity().onNavigateUp() }
        // The gift menu item is set up only when the config allows it and a2_2.o() returns false;
        // otherwise it keeps its layout default.
        if (ConfigUtils.isGiftEnabled(toolbar.context) && !a2_2.o()) {
            activity?.also { activity ->
                val menuItem: MenuItem =
                    toolbar.menu.findItem(R.id.action_gift)
                val actionView: GiftSwitchView =
                    menuItem.actionView as GiftSwitchView
                viewUtils.initView(actionView)
                a2_2.C(
                    activity,
                    menuItem,
                    actionView
                )
                // The item stays hidden unless the application object is an AbstractApplication;
                // an exception while fetching it also leaves it hidden.
                var isGiftVisible = false
                try {
                    val application: Application? =
                        AbstractApplication.getApplication()
                    if (application is AbstractApplication) {
                        isGiftVisible = true
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }
                menuItem.isVisible = isGiftVisible
            }
        }
        titleView = rootView.findViewById(R.id.title)
        subtitleView = rootView.findViewById(R.id.subtitle)
        bottomControlBar = rootView.findViewById(R.id.detail_bottom_bar)
        // All bottom-bar taps go through controlBarCallback, which reads getCurrentItem() at tap
        // time rather than capturing an item here.
        bottomControlBar.setMCallback(controlBarCallback)

        playButton = rootView.findViewById(R.id.play)
        playButton.setOnClickListener { }

        videoProgressLayout = rootView.findViewById(R.id.video_thumbnail_progress)
        videoTotalTimeView = rootView.findViewById(R.id.total_time)
        videoCurrentTimeView = rootView.findViewById(R.id.current_time)

        videoThumbView = rootView.findViewById(R.id.video_thumbnail_view)
        thumbnailBackground = rootView.findViewById(R.id.thumbnail_bg)
        videoThumbView.setMItemWidthChangeListener { _, _ -> }

        // While controls are locked the listener consumes every touch, so the strip can't be
        // dragged. Otherwise it returns false so the RecyclerView still scrolls normally.
        videoThumbView.setOnTouchListener { _, _ ->
            if (isControlsLocked) {
                return@setOnTouchListener true
            }
            // onSeekStart runs once per drag, because isSeeking stays true until the scroll state
            // returns to idle.
            if (videoThumbView.getIsOnDragState()) {
                if (!isSeeking) {
                    isSeeking = true
                    onSeekStart()
                }
            }
            return@setOnTouchListener false
        }

        videoThumbView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Reaching idle ends a seek whether the scroll came from a drag or from a
                    // fling after it.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isSeeking = false
                        onSeekEnd()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll step's dx goes to onSeek while dragging or paused. Programmatic
                // scrolls during playback are ignored, so progress updates don't feed back into
                // seeking.
                if (isSeeking || isPaused) {
                    onSeek(dx, recyclerView)
                }
            }
        })

        muteButton = rootView.findViewById(R.id.mute)
        // Selected means sound on, so the button is the inverse of isMuted.
        muteButton.isSelected = !isMuted
        val muteManager = MuteManager.factory.create(muteButton.context)
        muteManager.setMuted(isMuted)
        // The new selection is the old isMuted, which equals the inverted new value, keeping
        // selected in step with sound on. The toggled state is persisted each time.
        muteButton.setOnClickListener { v ->
            v.isSelected = isMuted
            muteManager.setMuted(!isMuted)
            isMuted = !isMuted
            settings.saveVideoPlayMute(isMuted)
        }
    }

    /**
     * Only onError does anything here: it hides the progress indicator after a failed save.
     */
    private val operationCallback = object : ViewCallback {
        override fun onError(e: Throwable?) {
            hideProgress()
        }

        override fun onFinish(uri: Uri?) {
        }

        override fun onPreExecute() {
        }

    }

    /**
     * Only RESULT_OK is handled, and only when a current item exists; other request codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            getCurrentItem()?.also { item ->
                when (requestCode) {
                    REQUEST_SHORT_VIDEO -> {
                        if (FeatureGate.isEnabled()) {
                            viewModel.insertItem(arrayListOf(item))
                        }
                    }
                    // Hands the current item to the view model together with newItemName and
                    // newItemPath; failures are reported through operationCallback.
                    REQUEST_VIDEO_RESOLUTION -> {
                        viewModel.saveNewItem(
                            item,
                            newItemName,
                            newItemPath,
                            operationCallback
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs before the fragment's views exist, so settings and isMuted are ready before initViews
     * configures the mute button. The stored flag defaults to muted.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        settings = AppSettings.getInstance(context)
        isMuted = settings.preferences.getBoolean("key-video-play-mute", true)
    }

    /**
     * Each new item starts out paused. The title update is posted to the title view's queue, so it
     * runs on the UI thread after the current message.
     */
    @SuppressLint("SetTextI18n")
    override fun onMediaItemChanged(mediaItem: MediaItem?) {
        isPaused = true
        isHidden = false
        mediaItem?.also {
            titleView.post(ActionRunnable(this, 17, mediaItem))

            // The play button and progress strip appear only for video items while controls are
            // unlocked.
            if (it is VideoItem && !isControlsLocked) {
                playButton.visibility = View.VISIBLE
                videoProgressLayout.visibility = View.VISIBLE
            } else {
                playButton.visibility = View.GONE
                videoProgressLayout.visibility = View.GONE
            }
            if (it is VideoItem) {
                videoDuration = it.duration
                playButton.isSelected = false
                videoTotalTimeView.text = TimeFormatter.format(videoDuration)
                videoCurrentTimeView.text = TimeFormatter.format(0)
                // One thumbnail per two seconds, between 1 and 20
                val width = videoDuration / 1000 / 2
                // For a 45 000 ms video width is 22, so the count is capped at 20; 9 000 ms gives
                // 4; 1 500 ms gives 0, so the minimum of 1 applies.
                val itemCount = if (width >= 20) 20 else if (width > 0) width.toInt() else 1
                totalThumbWidth = videoThumbView.mItemWidth * itemCount
                val uri = it.getUri()
                if (uri != null) {
                    val durationUs = videoDuration * 1000
                    // The strip is rebuilt only when the URI differs from the one already loaded.
                    // Returning to the same video keeps its existing thumbnails and count.
                    if (!TextUtils.equals(uri.toString(), videoThumbView.videoUri?.toString())) {
                        videoThumbView.videoUri = uri
                        videoThumbView.thumbnailCount = itemCount
                        val thumbnails = videoThumbView.thumbnails
                        thumbnails.clear()
                        for (index in 0 until itemCount) {
                            val thumbnail = Thumbnail()
                            thumbnail.uri = uri
                            // Thumbnails are evenly spaced from the start. For 8 000 ms and 4
                            // items, durationUs is 8 000 000 and index 1 gets 2 000 000 µs, so the
                            // last real one sits at 6 000 000, not at the end.
                            thumbnail.time = (durationUs * (index * 1.0f / itemCount)).toLong()
                            thumbnails.add(thumbnail)
                        }
                        // Empty placeholders at both ends of the strip
                        val emptyUri = Uri.EMPTY
                        val firstThumbnail = Thumbnail()
                        firstThumbnail.uri = emptyUri
                        firstThumbnail.time = 0L
                        // Adding these shifts the real thumbnails to positions 1 through
                        // itemCount, making the list itemCount + 2 long. onPlaybackProgress
                        // depends on that offset of one.
                        thumbnails.add(0, firstThumbnail)
                        val lastThumbnail = Thumbnail()
                        lastThumbnail.uri = emptyUri
                        lastThumbnail.time = durationUs
                        thumbnails.add(lastThumbnail)
                        videoThumbView.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * For video items, visibility follows the hidden flag and the lock. Non-video items leave the
     * views as they are.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHidden = true

        getCurrentItem()?.let {
            if (it is VideoItem) {
                playButton.visibility = if (hidden || isControlsLocked) View.GONE else View.VISIBLE
                videoProgressLayout.visibility = if (hidden || isControlsLocked) View.GONE else View.VISIBLE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onDurationUpdated() {
        videoTotalTimeView.text = TimeFormatter.format(videoDuration)
    }

    /**
     * Unless locked, controls are scheduled to hide 2 000 ms after playback starts.
     */
    override fun onPlaybackStarted() {
        playButton.isSelected = true
        isPaused = false
        if (!isControlsLocked) {
            playButton.postDelayed(HideControlsRunnable(this, 0), 2000)
        }
    }

    override fun onPlaybackPaused() {
        playButton.isSelected = false
        isPaused = true
    }

    override fun onPlaybackReset() {
        isPaused = true
        playButton.isSelected = false
        videoCurrentTimeView.text = TimeFormatter.format(0)
        // Position 0 is the leading placeholder, so this returns the strip to the start.
        videoThumbView.scrollToPosition(0)
    }

    /**
     * Converts elapsed time into a strip position plus pixel offset and jumps there directly,
     * without animation.
     */
    override fun onPlaybackProgress(current: Long, total: Long) {
        videoCurrentTimeView.text = TimeFormatter.format(current)
        val layoutManager = videoThumbView.layoutManager as LinearLayoutManager
        // Fraction played times the real thumbnail width. With 20 items of 100 px and half of
        // total elapsed, scroll is 1 000 px.
        val scroll: Float = (totalThumbWidth * 1.0f * (current * 1.0f / total))
        val position: Int
        val offset: Int
        // Position 0 is treated as covering the first mHalfScreenWidth pixels. Within that range,
        // the offset into it is the scroll itself.
        if (scroll <= videoThumbView.mHalfScreenWidth) {
            position = 0
            offset = scroll.toInt()
        } else {
            // With mHalfScreenWidth 540 and the example above, distance is 460, giving position 1
            // + 4 = 5 and offset 60. The negative offset passed below moves that item 60 px left
            // of the start edge.
            val distance = scroll - videoThumbView.mHalfScreenWidth
            position = 1 + (distance / videoThumbView.mItemWidth).toInt()
            offset = (distance % videoThumbView.mItemWidth).toInt()
        }
        layoutManager.scrollToPositionWithOffset(position, -offset)
    }

    /**
     * Always false, so the base class never hides the top and bottom bars for this fragment.
     */
    override fun canHideControls(): Boolean = false

    /**
     * Only crop, adjust, filters, more functions and lock/unlock act; the other actions do nothing
     * here.
     */
    private val controlBarCallback = object : ControlBarCallback {
        override fun onDelete() {
        }

        override fun onShare() {
        }

        override fun onTripleClip() {
        }

        override fun onCollage() {
        }

        override fun onRemix() {
        }

        override fun onAddToAlbum() {
        }

        override fun onMoveToAlbum() {
        }

        override fun onRestore() {
        }

        override fun onGif() {
        }

        override fun onCrop() {
            getCurrentItem()?.let {
                FeatureGate.start(requireContext(), it, FeatureGate.ACTION_CROP)
            }
        }

        override fun onImageRemover() {
        }

        override fun onAdjust() {
            getCurrentItem()?.let {
                FeatureGate.start(requireContext(), it, FeatureGate.ACTION_EDIT)
            }
        }

        override fun onFilters() {
            getCurrentItem()?.let {
                FeatureGate.start(requireContext(), it, FeatureGate.ACTION_FILTER)
            }
        }

        override fun onMoreFuncs() {
            getCurrentItem()?.also { item ->
                if (item is VideoItem) {
                    // Starts compression for a result; its success comes back through
                    // onActivityResult with REQUEST_VIDEO_RESOLUTION.
                    FeatureGate.startVideoCompress(this@VideoDetailFragment, item as MediaItem, REQUEST_VIDEO_RESOLUTION)
                }
            }
        }

        // The toast shows only on the transition into the locked state, not when lock is pressed
        // again while already locked.
        override fun onLock() {
            if (!isControlsLocked) {
                Toast.makeText(requireContext(), R.string.unlock_screen, Toast.LENGTH_SHORT).show()
            }
            controlsState = DetailBottomControlBar.STATE_LOCK
        }

        override fun onUnlock() {
            controlsState = DetailBottomControlBar.STATE_NORMAL
        }

        // Derived from controlsState each call, so it always matches the last onLock or onUnlock.
        override fun isLocked(): Boolean {
            return controlsState == DetailBottomControlBar.STATE_LOCK
        }

    }

    /**
     * Request codes passed when launching other screens and matched again in onActivityResult.
     */
    companion object {
        private const val REQUEST_SHORT_VIDEO = 2
        private const val REQUEST_VIDEO_RESOLUTION = 3
    }
}
