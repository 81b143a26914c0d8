/* Stand-in for the maker's gallery library's detail bottom bar (no registry serves it), as gallery.detail.VideoDetailFragment finds it in its layout and gives it its callback: a bar that holds the callback and the lock states. */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenvaro.photos.gallery.simple.widget.control.ControlBarCallback;

public class DetailBottomControlBar extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOCK = 1;

    public ControlBarCallback mCallback;

    public DetailBottomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMCallback(ControlBarCallback callback) {
        mCallback = callback;
    }
}
