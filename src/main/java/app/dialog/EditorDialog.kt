/*
 * A screen fills in the dialog and its views through the nullable fields, and every method skips
 * any that are still null. show and showError switch one dialog between the loading layout and the
 * message layout. Any click registered with this listener closes the dialog, and only
 * progress_confirm also asks config to retry.
 */
package app.dialog

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.id.R

/**
 * The progress dialog of an image that is being cut out: a loading state while it works, and a
 * message with cancel and retry when it fails.
 */
class EditorDialog : View.OnClickListener {
    var dialog: AlertDialog? = null
    var animationView: LottieAnimationView? = null
    var contentLayout: ConstraintLayout? = null
    var messageView: AppCompatTextView? = null
    var iconView: AppCompatImageView? = null
    var loadingLayout: ConstraintLayout? = null
    var config: EditorConfig? = null

    fun show() {
        loadingLayout?.visibility = View.VISIBLE
        contentLayout?.visibility = View.GONE
        animationView?.playAnimation()
        // The isShowing check lets show follow showError, or run twice, without opening the dialog
        // again; only the layouts and the animation change.
        dialog?.let { if (!it.isShowing) it.show() }
    }

    fun showError(messageRes: Int) {
        // Pausing stops the animation from running behind the loading layout that is about to be
        // hidden.
        animationView?.pauseAnimation()
        loadingLayout?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
        messageView?.setText(messageRes)
        dialog?.let { if (!it.isShowing) it.show() }
    }

    fun hide() {
        animationView?.pauseAnimation()
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onClick(v: View) {
        // The dialog is closed before onRefresh runs, so a retry that calls show opens it again.
        hide()
        if (v.id == R.id.progress_confirm) {
            config?.onRefresh()
        }
    }
}
