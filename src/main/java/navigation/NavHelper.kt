package navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.fenvaro.photos.id.R

/** The NavController of the activity's nav host. */
object NavHelper {
    @JvmStatic
    fun findNavController(activity: Activity): NavController =
        Navigation.findNavController(activity, R.id.nav_host_fragment)
}
