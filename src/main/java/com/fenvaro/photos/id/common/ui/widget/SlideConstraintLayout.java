package com.fenvaro.photos.id.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import listener.PhotoEventListener;

/** The photo trim screen's panel area: a touch that no child takes is reported as an empty photo event. */
public class SlideConstraintLayout extends ConstraintLayout {
    private PhotoEventListener callback;

    public SlideConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(PhotoEventListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && callback != null) {
            callback.onPhotoEventEmpty();
        }
        return true;
    }
}
