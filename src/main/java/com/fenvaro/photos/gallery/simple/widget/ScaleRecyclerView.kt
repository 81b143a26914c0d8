/*
 * Turns pinch gestures into column-count changes for a media grid. Touches reach onTouch first,
 * which counts pointers and locks out the parent and layout manager when a second finger lands.
 * onTouchEvent then feeds the ScaleGestureDetector and swallows events during that lock or during
 * a scale. Item change animations are on only between onScaleBegin and onScaleEnd.
 */
package com.fenvaro.photos.gallery.simple.widget

import app.capture.DispatchRunnable
import listener.ZoomListener

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.google.android.material.internal.b_2

import media.BaseMediaFragment

class ScaleRecyclerView(context: Context, attr: AttributeSet?) :
    RecyclerView(context, attr, 0), ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {

    private val scaleDetector: ScaleGestureDetector
    var onScaleListener: ZoomListener? = null

    private var pointerCount = NO_POINTERS
    private var lastScaleTime = 0L
    /**
     * Set together with the parent lock and cleared only on ACTION_UP or ACTION_CANCEL, so the
     * gesture stays with this view after one finger lifts.
     */
    private var disallowIntercept = false

    init {
        // 开启缩放检测
        scaleDetector = ScaleGestureDetector(context, this)
        // 设置触摸监听
        setOnTouchListener(this)
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    companion object {
        const val NO_POINTERS = 0
    }

    /**
     * Also stops a MediaLayoutManager from scrolling so the grid does not pan under a pinch;
     * nothing in this class turns scrolling back on.
     */
    private fun disallowParentIntercept() {
        parent.requestDisallowInterceptTouchEvent(true)
        (layoutManager as? MediaLayoutManager)?.scrollEnabled = false
        disallowIntercept = true
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (event?.action!! and MotionEvent.ACTION_MASK) {
            // Returning true consumes this event at the listener, so onTouchEvent and the scale
            // detector do not receive it.
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerCount += 1
                disallowParentIntercept()
                true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                pointerCount -= 1
                false
            }
            MotionEvent.ACTION_DOWN -> {
                pointerCount = 1
                false
            }
            // The gesture is over, so the counters reset and the follow-up runnable is posted to
            // run after this event is handled.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pointerCount = NO_POINTERS
                disallowIntercept = false
                val runnable = DispatchRunnable(2, this)
                post(runnable)
                false
            }
            else -> false
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(e)
        // The detector is fed first on every event so that its state is current for this check.
        return if (pointerCount >= 2 || scaleDetector.isInProgress || disallowIntercept) {
            true
        } else
            super.onTouchEvent(e)
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        disallowParentIntercept()
        // scaleFactor is measured from the last event where onScale returned true, so returning
        // false below the thresholds lets small moves add up; for example, steps reaching 1.1, 1.3
        // and then 1.45 trigger at 1.45. Returning true resets that baseline, even when the 500 ms
        // spacing drops the change.
        if (detector.scaleFactor >= 1.4) {
            if (System.currentTimeMillis() - lastScaleTime > 500L) {
                lastScaleTime = System.currentTimeMillis()
                val listener = onScaleListener
                if (listener != null) {
                    // 放大：减少列数
                    val fragment = (listener as b_2).Y as BaseMediaFragment
                    // Spreading the fingers drops one column, for example 4 to 3; with no layout
                    // manager it passes -1.
                    fragment.updateColumnCount((fragment.layoutManager?.spanCount ?: 0) - 1)
                }
            }
            return true
        }
        if (detector.scaleFactor <= 0.7) {
            if (System.currentTimeMillis() - lastScaleTime > 500L) {
                lastScaleTime = System.currentTimeMillis()
                val listener = onScaleListener
                if (listener != null) {
                    // 缩小：增加列数
                    val fragment = (listener as b_2).Y as BaseMediaFragment
                    // Pinching in adds one column, for example 3 to 4.
                    fragment.updateColumnCount((fragment.layoutManager?.spanCount ?: 0) + 1)
                }
            }
            return true
        }
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }
}
