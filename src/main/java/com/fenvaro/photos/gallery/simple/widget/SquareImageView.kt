/*
 * Measures height from the width spec, so the image view becomes square; for example, 120 px wide
 * gives 120 by 120.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
