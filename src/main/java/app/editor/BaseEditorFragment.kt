/*
 * Adds output-size (dpi) selection to editor screens. The sizes on offer depend on a stored pro
 * flag. The size dialog maps the current size to a list index, and a chosen index is turned back
 * into a size, stored through the subclass and followed by an editor refresh. Subclasses supply
 * refreshEditor and setSelectedSize and may block the dialog. Storage permission is checked
 * through the base fragment's request flow before the dialog opens. The companion's resizePhoto
 * rescales a photo's pixel size to a new dpi, using whichever unit bit of its required size type
 * is set.
 */
package app.editor

import android.app.ActivityManager
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.navigation.Navigation
import app.dialog.EditorCallback
import app.dialog.ResolutionDialog
import app.idphoto.StorageSettings
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.math.BigDecimal

private const val TAG = "BaseEditorFragment"

abstract class BaseEditorFragment : BaseFragment(), EditorCallback {

    /**
     * Pro users get five sizes and others get four. Positions match the index mapping in
     * showSizeSelector, so 1200 is index 4 and appears only in the pro list.
     */
    fun getSizeOptions(): IntArray {
        return if (isProVersion()) {
            intArrayOf(300, 350, 450, 600, 1200)
        } else {
            intArrayOf(300, 350, 450, 600)
        }
    }

    abstract fun refreshEditor(context: FragmentContextWrapper)

    open fun isDialogBlocked(context: FragmentContextWrapper) = false

    /**
     * The fragment must be attached, because both requireActivity and findNavController throw
     * IllegalStateException otherwise. That exception is only logged, and no navigation happens.
     */
    final override fun openProPurchasePage() {
        try {
            uiCallback.toProPurchasePage(Navigation.findNavController(requireActivity(), R.id.nav_host_fragment), getNavDestinationId())
        } catch (e: IllegalStateException) {
            Log.e(TAG, "toProPurchasePage err: $e")
        }
    }

    /**
     * position must be a valid index into the current getSizeOptions array. For example, position
     * 2 gives 450. If 450 is already selected nothing is stored, but the editor is still
     * refreshed.
     */
    final override fun onSizeSelected(position: Int) {
        val size = getSizeOptions()[position]
        if (size != getSelectedSize()) {
            setSelectedSize(size)
        }
        // The cast relies on getContext returning the FragmentContextWrapper built by
        // BaseFragment.
        context?.let { refreshEditor(it as FragmentContextWrapper) }
    }

    /**
     * Reads the isVipNow flag from the default shared preferences, with false as the default. When
     * the fragment is detached, requireContext throws and the result is reported as non-pro.
     */
    final override fun isProVersion(): Boolean {
        return try {
            uiCallback
            PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("isVipNow", false)
        } catch (e: IllegalStateException) {
            Log.e(TAG, "isProVersion IllegalStateException ${e.message}")
            false
        }
    }

    /**
     * Returns a filled MemoryInfo snapshot, or null when the fragment has no context.
     */
    fun getAvailableMemory(): ActivityManager.MemoryInfo? {
        try {
            val activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        } catch (e: IllegalStateException) {
            Log.e(TAG, "getAvailableMemory IllegalStateException ${e.message}")
            return null
        }
    }

    /**
     * The default reads dpi from the StorageSettings singleton, and subclasses may override it
     * with another source.
     */
    open fun getSelectedSize(): Int {
        return StorageSettings.getInstance().dpi
    }

    abstract fun setSelectedSize(size: Int)

    /**
     * Without storage permission this only starts the permission request and returns, so the
     * selector has to be opened again after the grant.
     */
    open fun showSizeSelector() {
        val context = context ?: return
        if (!hasStoragePermission()) {
            requestStoragePermission()
            return
        }
        val wrapper = context as FragmentContextWrapper
        if (isDialogBlocked(wrapper)) return
        
        // Any size outside the five known values falls back to index 0, the 300 entry.
        val selectedIndex = when (getSelectedSize()) {
            300 -> 0
            350 -> 1
            450 -> 2
            600 -> 3
            1200 -> 4
            else -> 0
        }
        ResolutionDialog(wrapper, this, 1, selectedIndex).show()
    }

    companion object {
        /**
         * Bits are tested in the order 4, 2, 8, and the first one set wins. With none of them set,
         * the pixel size is kept and only dpi is replaced.
         */
        @JvmStatic
        fun resizePhoto(photo: SpecificIDPhoto, targetDpi: Int) {
            val oldDpi = photo.dpi
            var width = photo.pixelWidth
            var height = photo.pixelHeight
            val sizeType = photo.requiredSizeType
            
            // Bit 4: millimetre size is recomputed from the current pixels and dpi first
            if ((sizeType and 4) == 4) {
                // Millimetres are truncated to one decimal place, so a round trip can lose a
                // pixel. For example, 413 px at 300 dpi gives 34.967 mm, stored as 34.9. At a
                // target of 300 dpi that gives 412.2, which becomes 412 px.
                photo.mmWidth = BigDecimal((width * 25.4f / oldDpi).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toFloat()
                photo.mmHeight = BigDecimal((height * 25.4f / oldDpi).toDouble()).setScale(1, BigDecimal.ROUND_DOWN).toFloat()
                width = (photo.mmWidth / 25.4f * targetDpi).toInt()
                height = (photo.mmHeight / 25.4f * targetDpi).toInt()
            } else if ((sizeType and 2) == 2) {
                // Inch sizes convert straight to pixels, so 1.5 in at 600 dpi gives 900 px.
                width = (photo.inchWidth * targetDpi).toInt()
                height = (photo.inchHeight * targetDpi).toInt()
            } else if ((sizeType and 8) == 8) {
                // The stored millimetre values are used as they are, without recomputing them from
                // the current pixels.
                width = (photo.mmWidth / 25.4f * targetDpi).toInt()
                height = (photo.mmHeight / 25.4f * targetDpi).toInt()
            }
            
            photo.pixelWidth = width
            photo.pixelHeight = height
            photo.dpi = targetDpi
        }
    }
}
