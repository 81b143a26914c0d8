/* Stand-in for the gallery's subsampling image view (no file for it in the tree), as TaggedDelegate clears its animation flag and IDPhotoViewActivity shows the photo in it: a plain image view that fits the picture, with the state listener kept. */
package com.fenvaro.photos.gallery.simple.widget.scaleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SubsamplingScaleImageView extends AppCompatImageView {
    public boolean C0;
    public Object onStateChangedListener;
    public android.view.View.OnLongClickListener onLongClickListener;
    public int maxTouchCount;

    public static void setSuperOnLongClickListener(SubsamplingScaleImageView view, android.view.View.OnLongClickListener l) {
        view.setOnLongClickListener(l);
    }

    public static void clearSuperOnLongClickListener(SubsamplingScaleImageView view) {
        view.setOnLongClickListener(null);
    }

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(Object listener) {
        this.onStateChangedListener = listener;
    }
}
