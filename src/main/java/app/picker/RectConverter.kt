package app.picker

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the app's image picker; its result comes back to the fragment with request code 1. */
object RectConverter {
    const val REQUEST_PICK = 1

    @JvmStatic
    fun launchImagePicker(fragment: Fragment, single: Boolean) {
        val intent = Intent(fragment.requireContext(), ImagePickerActivity::class.java)
        intent.putExtra(ImagePickerActivity.EXTRA_SINGLE, single)
        fragment.startActivityForResult(intent, REQUEST_PICK)
    }

    @JvmStatic
    fun startGallery(fragment: Fragment, single: Boolean) = launchImagePicker(fragment, single)
}
