/*
 * Hides a child panel of the editor fragment behind a closing animation. All removal and view
 * changes wait for onAnimationEnd.
 */
package child

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/**
 * Closes a panel: plays [animRes] on [container], then removes [child], hides the container and shows
 * the editor's bottom panels again.
 */
class ChildFragmentRunnable(
    private val fragment: IDPhotoEditorFragment,
    private val animRes: Int,
    private val container: ViewGroup,
    private val child: Fragment,
) : Runnable {
    override fun run() {
        // With no context the fragment is detached, and the run does nothing.
        val context = fragment.context ?: return
        val animation = AnimationUtils.loadAnimation(context, animRes)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (fragment.isAdded) {
                    // Runs only while the fragment is still added. commitAllowingStateLoss lets
                    // the removal proceed even after state was saved.
                    fragment.childFragmentManager.beginTransaction().remove(child).commitAllowingStateLoss()
                }
                // Runs even when the removal was skipped; a null binding leaves the bottom panels
                // as they were.
                container.visibility = View.GONE
                fragment.editorBinding?.idPhotoLayoutContainer?.visibility = View.VISIBLE
            }
        })
        // The listener is attached before the start, so the end callback cannot be missed.
        container.startAnimation(animation)
    }
}
