package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** Holds a horizontally scrolling child inside a ViewPager2: while the child can scroll, the pager does not take the drag. */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null && e.action == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(child.canScrollHorizontally(1) || child.canScrollHorizontally(-1))
        }
        return super.onInterceptTouchEvent(e)
    }
}
