/*
 * An ImageView that tints its image with a color filter chosen from its pressed, selected and
 * enabled state. The four colors come from styled attributes and default to white.
 * PhotoScanner.createColorFilter turns the chosen color into the filter, and each state change
 * recomputes it.
 */
package com.fenvaro.photos.gallery.simple.widget.colorfilter

import styleable.ColorFilterStyleable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import util.PhotoScanner

@SuppressLint(value = ["CustomViewStyleable"])
class ColorFilterImageView(context: Context, attrs: AttributeSet?) :
        AppCompatImageView(context, attrs, 0) {

    var normalColor: Int = -1
    var selectedColor: Int = -1
    var disabledColor: Int = -1
    var pressedColor: Int = -1

    init {
        val array = context.obtainStyledAttributes(attrs, ColorFilterStyleable.attrs)
        // Indices follow ColorFilterStyleable.attrs: 0 is normal, 1 disabled, 2 pressed and 3
        // selected.
        normalColor = array.getColor(0, Color.WHITE)
        selectedColor = array.getColor(3, Color.WHITE)
        disabledColor = array.getColor(1, Color.WHITE)
        pressedColor = array.getColor(2, Color.WHITE)
        array.recycle()
        colorFilter = PhotoScanner.createColorFilter(normalColor)
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // A press beats selection while the view is enabled; a disabled view that is pressed gets
        // the normal color here.
        colorFilter = when {
            isEnabled && pressed -> PhotoScanner.createColorFilter(pressedColor)
            !pressed && isSelected -> PhotoScanner.createColorFilter(selectedColor)
            else -> PhotoScanner.createColorFilter(normalColor)
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        // An enabled, selected view takes the selected color, and a disabled one takes the
        // disabled color either way.
        colorFilter = when {
            isEnabled && selected -> PhotoScanner.createColorFilter(selectedColor)
            !isEnabled -> PhotoScanner.createColorFilter(disabledColor)
            else -> PhotoScanner.createColorFilter(normalColor)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabled wins over selected, which wins over normal.
        colorFilter = when {
            !isEnabled -> PhotoScanner.createColorFilter(disabledColor)
            isSelected -> PhotoScanner.createColorFilter(selectedColor)
            else -> PhotoScanner.createColorFilter(normalColor)
        }
    }
}
