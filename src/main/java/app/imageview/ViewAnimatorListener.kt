/*
 * Applies one ValueAnimator's updates to one kind of target view, chosen by kind. Each branch
 * casts target to the type it expects, so a kind paired with a different target throws
 * ClassCastException. Most branches read either animatedValue or animatedFraction, but kind 7
 * ignores the animator and reads the system clock.
 */
package app.imageview

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.camera.view.ScreenFlashView
import androidx.drawerlayout.widget.DrawerLayout
import app.album.AlbumCardHolder
import app.album.AlbumCardScreen
import app.animation.ColorEvaluator
import app.graphics.ColorUtils
import app.logging.Log2
import app.widget.CheckableView
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView
import com.google.android.material.navigation.a_2
import com.google.android.material.textfield.i_2
import fenvaro.iab.lib.vip.cos_view.KuxunVipSaleBannerView1
import fenvaro.weather.lib.ui.checkbox.TickRadioButton
import fenvaro.weather.lib.ui.progress.OptimizedRoundProgressbar

class ViewAnimatorListener(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Any kind outside 0 to 8 takes the else branch, which expects an AlbumCardScreen.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // Stores the scale, applies it, then invalidates so the view redraws at the new
                // scale.
                val view = target as SubsamplingScaleImageView
                val scale = animator.animatedValue as Float
                view.animatedScale = scale
                view.applyScale(true)
                view.invalidate()
            }
            1 -> {
                val view = target as ScreenFlashView
                val alpha = animator.animatedValue as Float
                Log2.debug("ScreenFlashView", "animateToFullOpacity: value = $alpha")
                view.setAlpha(animator.animatedValue as Float)
            }
            2 -> {
                val fraction = animator.animatedFraction
                // The scrim colour is recomputed each frame from the fraction through
                // ColorEvaluator.lerp and ColorUtils.withAlpha.
                val color = ColorUtils.withAlpha(-1728053248, ColorEvaluator.lerp(a_2.a, fraction, 0))
                val drawerLayout = target as DrawerLayout
                drawerLayout.setScrimColor(color)
            }
            3 -> {
                val input = target as i_2
                input.d.setAlpha(animator.animatedValue as Float)
            }
            4 -> {
                val value = animator.animatedValue
                // Values that are not Float are skipped, so this kind never throws on the value
                // type.
                val alpha = if (value is Float) value else null
                if (alpha != null) {
                    val alphaFloat = alpha.toFloat()
                    (target as ViewGroup).setAlpha(alphaFloat)
                }
            }
            5 -> {
                val fraction = animator.animatedFraction
                val view = target as KuxunVipSaleBannerView1
                val oldAd = view.outTv
                // Example with fraction 0.25 and height 40: the old text moves to -10 at alpha
                // 0.75 and the new one sits at 30 at alpha 0.25.
                oldAd.setTranslationY(-fraction * oldAd.height.toFloat())
                view.outTv.alpha = 1f - fraction
                val newAd = view.inTv
                newAd.setTranslationY((1f - fraction) * newAd.height.toFloat())
                view.inTv.alpha = fraction
            }
            6 -> {
                val fraction = animator.animatedFraction
                val button = target as CheckableView
                val tickButton = button as TickRadioButton
                // Tick progress follows the fraction; refreshTick applies it.
                tickButton.tickProgress = fraction
                tickButton.refreshTick()
            }
            7 -> {
                val view = target as OptimizedRoundProgressbar
                // Driven by wall-clock time, so the animator only serves as a per-frame trigger.
                val currentTimeMillis = System.currentTimeMillis()
                // The start angle turns once every 1.5 s; the sweep grows to 300 degrees and back every 6 s.
                val startAngle = (currentTimeMillis % 1500).toFloat() / 1500 * 360
                val f3 = (currentTimeMillis % 6000).toFloat() / 6000
                val sweepAngle = (300 * if (f3 <= 0.5f) f3 * 2 else (1 - f3) * 2).toFloat()
                val path = view.progressPath
                path.reset()
                // Example: t % 1500 = 750 gives start 180; t % 6000 = 4500 gives f3 0.75 and sweep
                // 150; so the arc spans 105 to 255 degrees, centred on the start angle.
                path.addArc(view.arcLeft, view.arcTop, view.arcRight, view.arcBottom, startAngle - (sweepAngle / 2), sweepAngle)
                view.invalidate()
            }
            8 -> {
                val alpha = animator.animatedValue as Float
                val view = (target as AlbumCardHolder).mAlbumCard
                view.setAlpha(alpha)
            }
            else -> {
                val alpha = animator.animatedValue as Float
                val imageView = (target as AlbumCardScreen).mAlbumCard
                imageView.setAlpha(alpha)
            }
        }
    }
}
