package app.picker

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the image picker; its result comes back to the fragment with request code 1. */
object RectConverter {
    const val REQUEST_PICK = 1

    @JvmStatic
    fun launchImagePicker(fragment: Fragment, single: Boolean) {
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single)
        fragment.startActivityForResult(intent, REQUEST_PICK)
    }
}
