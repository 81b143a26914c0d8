/*
 * Passes the width spec as the height spec too, so the layout is as tall as it is wide, for
 * example 200 by 200.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class SquareConstraintLayout(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
