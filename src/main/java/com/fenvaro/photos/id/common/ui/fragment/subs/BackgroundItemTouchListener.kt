package com.fenvaro.photos.id.common.ui.fragment.subs

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** Keeps the pager from taking the list's horizontal drags. */
class BackgroundItemTouchListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
