package com.fenvaro.photos.id.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The saved screen's print tip: a tap hides it and reports to the listener. */
class PagerPrintTips @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private var printTipsListener: View.OnClickListener? = null

    fun setPrintTipsListener(listener: View.OnClickListener?) {
        printTipsListener = listener
        setOnClickListener { v ->
            v.visibility = GONE
            printTipsListener?.onClick(v)
        }
    }
}
