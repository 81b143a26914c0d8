/*
 * Offers Java callers a static call that hands the banner refresh straight to VipManager and does
 * no work of its own.
 */
package app.banner

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.idphoto.di.VipManager

/** The name the home screen uses for VipManager.refreshAdBanner. */
object BannerAdLoader {
    @JvmStatic
    fun load(owner: LifecycleOwner, adLayout: ViewGroup, destinationId: Int, fragment: Fragment) {
        VipManager.refreshAdBanner(owner, adLayout, destinationId, fragment)
    }
}
