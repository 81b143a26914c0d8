/*
 * Provides a single scroll listener for several screens, choosing its behaviour from the integer
 * type passed at construction. It casts target to the class that type expects, so a mismatched
 * pair throws ClassCastException on the first callback that uses it. Type 0 forwards scrolls to a
 * Glide preloader and type 1 computes values on an A_2 target. Type 2 calls hideKeyboard on a
 * search screen, and type 3 keeps a shape dialog's selected title in step with the visible group.
 * Type 4 scrubs a paused video from its thumbnail strip, and type 5 lets the specifications screen
 * sync its category.
 */
package app.specifications.scroll

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.A_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener as PreloadScrollListener
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment
import com.fenvaro.photos.id.fragment.SpecificationsFragment

import com.bumptech.glide.ListPreloader.PreloadSizeProvider as ControlBarCallback
import com.bumptech.glide.ListPreloader.PreloadModelProvider as ThumbnailModelProvider
import util.TimeFormatter

import gallery.detail.HideControlsRunnable
import gallery.detail.VideoDetailFragment

import app.cutout.model.ShapeGroup
import solsarex.SolsaRexDialogFragment

class ScrollListenerDelegate(private val type: Int, val target: Any) :
    RecyclerView.OnScrollListener() {

    /**
     * Builds type 0 by wrapping a Glide ListPreloader in a RecyclerView-to-ListView scroll
     * adapter, which onScrolled then feeds.
     */
    constructor(glide: RequestManager, listener: ThumbnailModelProvider<Any>, controller: ControlBarCallback<Any>, start: Int) :
            this(0, PreloadScrollListener(ListPreloader(glide, listener, controller, start)))


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            // Runs on every state change, including the return to idle.
            2 -> (target as SearchFragment).hideKeyboard()
            3 -> onScrollStateChangedShapeAdapter(recyclerView)
            4 -> {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once scrolling settles.
                if (newState == 0) {
                    val fragment = target as VideoDetailFragment
                    fragment.isPlaying = false
                    if (fragment.isPaused && !fragment.isSeeking) {
                        fragment.videoProgressLayout.postDelayed(
                            HideControlsRunnable(fragment, 2),
                            400L
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks the title index of the group that holds the first visible item, using titlePosition,
     * each group's starting position. The loop runs from index 1 and stops at the first group
     * starting at or after the first visible item, selecting the group before it. For example,
     * with groups at 0, 10 and 20 and the first visible item at 15, group 1 is passed, group 2 is
     * not, and title 1 is chosen. titleAdapter must be non-null here.
     */
    private fun onScrollStateChangedShapeAdapter(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val fragment = target as SolsaRexDialogFragment
            val shapeItems = fragment.shapeGroups
            if (shapeItems != null) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                for (i in 1 until shapeItems.size) {
                    val position = (shapeItems[i] as ShapeGroup).titlePosition
                    // 向前滑动
                    if (fragment.isScrollingForward) {
                        if (firstVisibleItemPosition <= position) {
                            fragment.selectedTitlePos = i - 1
                            fragment.titleAdapter!!.setSelectedPosition(fragment.selectedTitlePos)
                            break
                        } else if (firstVisibleItemPosition > position) {
                            // When scrolling forward, a group start the view has passed changes
                            // the selection only at index 5.
                            if (i == 5) {
                                fragment.selectedTitlePos = i
                                fragment.titleAdapter!!.setSelectedPosition(i)
                            }
                        }
                    } else { // 向后滑动
                        if (firstVisibleItemPosition <= position) {
                            fragment.selectedTitlePos = i - 1
                            fragment.titleAdapter!!.setSelectedPosition(fragment.selectedTitlePos)
                            break
                        } else {
                            fragment.selectedTitlePos = i
                            fragment.titleAdapter!!.setSelectedPosition(i)
                        }
                    }
                }
                // The view always receives selectedTitlePos, which keeps its earlier value if the
                // loop did not change it.
                fragment.mSolsaRexView.setShapeTitlePosition(fragment.selectedTitlePos)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> (target as PreloadScrollListener).onScrolled(recyclerView, dx, dy)
            1 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()

                (target as A_2).run {
                    val extentY = r
                    val rangeY = s.computeVerticalScrollRange()

                    // t is set only when the range exceeds r and r is at least a; u follows the
                    // same rule horizontally.
                    t = rangeY - extentY > 0 && extentY >= a

                    val extentX = q
                    val rangeX = s.computeHorizontalScrollRange()

                    u = rangeX - extentX > 0 && extentX >= a

                    if (t || u) {
                        if (t) {
                            // For example, with r 1000, range 4000 and vertical offset 500, l =
                            // (500 + 500) * 1000 / 4000 = 250 and k = min(1000, 1000 * 1000 /
                            // 4000) = 250.
                            l = ((offsetY + extentY / 2.0f) * extentY / rangeY).toInt()
                            k = Math.min(extentY, extentY * extentY / rangeY)
                        }
                        if (u) {
                            o = ((offsetX + extentX / 2.0f) * extentX / rangeX).toInt()
                            n = Math.min(extentX, extentX * extentX / rangeX)
                        }
                        if (v == 0 || v == 1) {
                            i(1)
                        }
                    } else if (v != 0) {
                        i(0)
                    }
                }
            }
            3 -> {
                // Any rightward movement counts as forward; dx 0 counts as backward. The type 3
                // state-change handler reads this flag.
                val scrollingForward = dx > 0
                (target as SolsaRexDialogFragment).isScrollingForward = scrollingForward
            }
            4 -> onScrolledVideoDetail(recyclerView)
            5 -> {
                val fragment = target as SpecificationsFragment
                // When autoScroll is false, this one event is not synced and the flag is set back
                // to true, so the next scroll event syncs again.
                if (fragment.autoScroll) {
                    Log.e("SpecificationsFragment", "SpecificationsFragment.kt--onScrolled: ")
                    SpecificationsFragment.syncCategoryWithScroll(fragment)
                } else {
                    fragment.autoScroll = true
                }
            }
        }
    }

    /**
     * Converts the thumbnail strip's scroll into a fraction of totalThumbWidth and, while the
     * video is paused, seeks to that point and updates the time label. The first item counts only
     * its own left offset. Later items add half a screen plus one item width for each position
     * after 1. For example, position 3 with half screen 540, item width 100 and left -30 gives 540
     * + 200 + 30 = 770. If no view exists at that position, the fraction is 0.
     */
    private fun onScrolledVideoDetail(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val targetView = layoutManager.findViewByPosition(position)
        val fragment = target as VideoDetailFragment
        var totalScroll = 0
        targetView?.let {
            totalScroll = if (position < 1) {
                Math.abs(it.left)
            } else {
                val halfScreen = fragment.videoThumbView.mHalfScreenWidth
                halfScreen + (position - 1) * fragment.videoThumbView.mItemWidth + Math.abs(it.left)
            }
        }
        val fraction = totalScroll * 1.0f / fragment.totalThumbWidth
        if (fragment.isPaused) {
            val videoPage = fragment.getCurrentVideoPage()
            if (videoPage != null) {
                videoPage.mImageView.visibility = View.GONE
                videoPage.videoView?.seekTo(fraction)
            }
            // For example, duration 60000 and fraction 0.5 give 30000, which TimeFormatter formats
            // for the label.
            val current = fragment.videoDuration * fraction
            fragment.videoCurrentTimeView.text = TimeFormatter.format(current.toLong())
        }
    }
}
