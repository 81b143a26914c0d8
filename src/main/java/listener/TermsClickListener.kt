package listener

import android.view.View
import androidx.navigation.Navigation

/** Click handler of the terms screen; kind 11 is its back button, which leaves the screen. */
class TermsClickListener(private val kind: Int, private val target: View) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            11 -> Navigation.findNavController(target).navigateUp()
        }
    }
}
