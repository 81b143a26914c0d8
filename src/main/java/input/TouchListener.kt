package input

import androidx.activity.OnBackPressedCallback
import com.fenvaro.photos.id.fragment.StartGuideFragment

/** Back-press actions handed to BackPressCallback2 (kind 1); kind 19: back on the first-run guide leaves the app. */
class TouchListener(private val kind: Int, private val target: Any) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        if (kind == 19) {
            (target as StartGuideFragment).activity?.finish()
        }
    }
}
