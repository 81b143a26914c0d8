package task

import android.view.View
import android.view.animation.AnimationUtils
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/** Posted after a panel fragment is added to [view]: slides the panel in (kind 6 is the editor's panel). */
class ShowFragmentRunnable(private val fragment: IDPhotoEditorFragment, private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left))
    }
}
