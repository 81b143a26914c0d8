/*
 * Runs the opening of a size's screen later. Kind 18 navigates from the home fragment with the
 * size in a bundle, kind 9 has the size list open it directly, and any other kind does nothing.
 */
package app.capture

import android.os.Bundle
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.activity.HomeFragment
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.fragment.SpecificationsFragment

/** Kind 18: the home screen opens the chosen size's screen; kind 9: the size list does. */
class SpecificPhotoRunnable(val photo: SpecificIDPhoto, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        if (kind == 18) {
            val bundle = Bundle()
            // The size is passed as a Parcelable under the key "specific".
            bundle.putParcelable("specific", photo)
            (target as HomeFragment).navigateAfterAd(R.id.action_test_to_specific, bundle)
        } else if (kind == 9) {
            (target as SpecificationsFragment).openSpecific(photo)
        }
    }
}
