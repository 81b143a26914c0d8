package helper

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-insets listener of the saved screen (kind 25): the root view is padded by the status bar
 * at the top and the navigation bar at the bottom.
 */
class InsetsListener(private val view: View, private val kind: Int, private val owner: Any) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
        return insets
    }
}
