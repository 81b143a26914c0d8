package navigation

import androidx.fragment.app.Fragment

/** Back from the detail screen: an enter transition still postponed for it is started. */
object ReturnHandler {
    fun onReturn(fragment: Fragment, startTransition: Boolean) {
        if (startTransition) {
            fragment.activity?.supportStartPostponedEnterTransition()
        }
    }
}
