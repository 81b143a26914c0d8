/*
 * Shows and edits the settings: photo format, photo resolution, mirroring and language, along with
 * a banner ad, the version name and an optional gift view in the toolbar. Values are read from the
 * default SharedPreferences in onAttach, displayed in onViewCreated, changed through
 * ResolutionDialog and LanguageDialog, which report back via onSelected and onDismissed, and
 * written back only in onDestroy. Format and resolution are held as indexes into formatLabels and
 * resolutionValues; onDestroy turns them into a Bitmap.CompressFormat and a pixel value on
 * StorageSettings and saves the indexes themselves to preferences. pickerMode tells the shared
 * onSelected callback which of the two indexes the open dialog edits.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import app.common.AdBannerUtils
import app.editor.BaseFragment
import com.fenvaro.photos.id.common.R
import com.google.android.gms.internal.measurement.a2_2
import dialog.LanguageDialog
import app.dialog.ResolutionDialog
import dialog.SelectionListener
import androidx.navigation.fragment.NavHostFragment
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import app.idphoto.StorageSettings
import util.ConfigUtils

open class SettingFragment : BaseFragment(), View.OnClickListener, SelectionListener {
    private var adLayout: FrameLayout? = null
    private var languageTitle: String? = null
    private var languageCode: String? = null
    private var formatText: TextView? = null
    private var resolutionText: TextView? = null
    private var mirrorSwitch: SwitchCompat? = null
    /**
     * 0 while the format dialog is open, 1 while the resolution dialog is open; set in onClick
     * just before the dialog is shown.
     */
    private var pickerMode = 0

    /**
     * Resolved on first use; StorageSettings.getInstance supplies the instance that onDestroy
     * writes into.
     */
    private val settings: StorageSettings by lazy {
        StorageSettings.getInstance()
    }

    /**
     * requireContext means first access must come after attach; onAttach is the first reader.
     */
    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
    }

    /**
     * Index 0–2 into formatLabels; onViewCreated and onSelected index the array with it directly.
     */
    private var photoFormat = 0

    /**
     * Index 0–4 into resolutionValues, used the same way as photoFormat.
     */
    private var photoResolution = 0

    /**
     * Defaults to true when the preference key has never been written.
     */
    private var mirrorEnabled = false

    /**
     * Order matches the when in onDestroy, so the shown value and the saved one agree: index 2
     * displays 450 and stores resolution 450.
     */
    private val resolutionValues = intArrayOf(300, 350, 450, 600, 1200)
    private val formatLabels = intArrayOf(R.string.common_format_jpg, R.string.common_format_png,
        R.string.common_format_webp)

    private val layoutId: Int
        get() = R.layout._id_library_fragment_setting

    /**
     * Loads before any view exists so onViewCreated can display the values; the language title
     * comes from preferences, defaulting to "English", while the code comes from StorageSettings.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        photoFormat = prefs.getInt("key-photo-format", 0)
        photoResolution = prefs.getInt("key-photo-resolution", 0)
        mirrorEnabled = prefs.getBoolean("key-setting-mirror", true)
        languageTitle = prefs.getString("key_setting_language_title", "English")
        languageCode = settings.languageCode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Releases the banner for this destination, then publishes and persists the choices; until
     * this runs, a change exists only in these fields. Out-of-range indexes fall back to 300 and
     * JPEG: photoFormat 2 gives WEBP, photoResolution 4 gives 1200.
     */
    override fun onDestroy() {
        super.onDestroy()
        adLayout?.let {
            AdBannerUtils.destroyBanner(R.id.id_library_setting_main, it, this)
        }
        settings.languageCode = languageCode
        settings.resolution = when (photoResolution) {
            1 -> 350
            2 -> 450
            3 -> 600
            4 -> 1200
            else -> 300
        }
        settings.compressFormat = when (photoFormat) {
            1 -> Bitmap.CompressFormat.PNG
            2 -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt("key-photo-format", photoFormat)
        editor.putInt("key-photo-resolution", photoResolution)
        // Saved from the switch rather than mirrorEnabled. If the view was never created, the
        // switch is null and the loaded mirrorEnabled value is stored.
        editor.putBoolean("key-setting-mirror", mirrorSwitch?.isChecked ?: mirrorEnabled)
        // apply writes asynchronously, so onDestroy does not block on storage.
        editor.apply()
    }

    /**
     * Callback from LanguageDialog, which gets this fragment as its listener. It rereads both
     * language values and updates the label when a view exists; with no view only the fields
     * change.
     */
    override fun onDismissed() {
        languageTitle = prefs.getString("key_setting_language_title", "English")
        languageCode = settings.languageCode
        view?.findViewById<TextView>(R.id.id_library_setting_language_text)?.text = languageTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adLayout = view.findViewById(R.id.id_library_setting_fl)
        // Uses the same destination id as the destroyBanner call in onDestroy; the layout must
        // contain this container.
        AdBannerUtils.createBanner(R.id.id_library_setting_main, adLayout!!, this)
        val toolbar = view.findViewById<Toolbar>(R.id.id_library_setting_toolbar)
        toolbar.setTitle(R.string.recomend_title_setting)
        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        view.findViewById<View>(R.id.id_library_setting_language).setOnClickListener(this)
        val languageText: TextView = view.findViewById(R.id.id_library_setting_language_text)
        languageText.text = languageTitle
        formatText = view.findViewById(R.id.id_library_setting_format_title)
        formatText?.setText(formatLabels[photoFormat])
        resolutionText = view.findViewById(R.id.id_library_setting_resolution_title)
        resolutionText?.text = resolutionValues[photoResolution].toString()
        // Shows the installed package's versionName.
        view.findViewById<TextView>(R.id.id_library_setting_version_code).text =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        mirrorSwitch = view.findViewById(R.id.id_library_setting_mirror_switch)
        mirrorSwitch?.isChecked = mirrorEnabled
        view.findViewById<View>(R.id.id_library_setting_format).setOnClickListener(this)
        view.findViewById<View>(R.id.id_library_setting_resolution).setOnClickListener(this)
        // The gift view appears only when isGiftHidden is false, the action view exists,
        // ConfigUtils finds "com.android.vending" installed and a2_2.o() returns false; otherwise
        // it is set to GONE.
        if (!isGiftHidden) {
            val giftItem =
                toolbar.menu.findItem(R.id.studio_menu_gift)
            val giftView = giftItem.actionView as GiftSwitchView?
            if (giftView != null) {
                // Registered so the gift view follows this fragment's view lifecycle.
                viewLifecycleOwner.lifecycle.addObserver(giftView)
                context?.let {
                    if (ConfigUtils.isAppInstalled(it, "com.android.vending") && !a2_2.o()) {
                        giftItem.isVisible = true
                        giftView.visibility = View.VISIBLE
                        a2_2.D(activity, giftView)
                    } else {
                        giftView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * value is the index picked in the dialog. For example, with pickerMode 1 and value 3,
     * photoResolution becomes 3 and the label reads "600".
     */
    override fun onSelected(value: Int) {
        if (pickerMode == 0) {
            photoFormat = value
            formatText?.setText(formatLabels[value])
        } else if (pickerMode == 1) {
            photoResolution = value
            resolutionText?.text = resolutionValues[value].toString()
        }
    }

    /**
     * Both pickers open ResolutionDialog with the mode and the current index, so the dialog starts
     * on the stored choice; the language dialog opens only when a title is known and is shown in
     * the child fragment manager.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.id_library_setting_resolution -> {
                context?.let {
                    pickerMode = 1
                    val dialog =
                        ResolutionDialog(it,
                            this, 1, photoResolution)
                    dialog.show()
                }
            }
            R.id.id_library_setting_format -> {
                context?.let {
                    pickerMode = 0
                    val dialog = ResolutionDialog(it,
                        this, 0, photoFormat)
                    dialog.show()
                }
            }
            R.id.id_library_setting_language -> {
                languageTitle?.let {
                    val dialog = LanguageDialog()
                    val fragmentManager = childFragmentManager
                    dialog.languageTitle = it
                    dialog.listener = this
                    dialog.show(fragmentManager, "LanguageDialog")
                }
            }
        }
    }

    /**
     * Evaluated on every access; ensureContext runs before requireContext is used.
     */
    val isGiftHidden: Boolean
        get() {
            ensureContext()
            return a2_2.q(requireContext())
        }

    override fun getNavDestinationId(): Int = R.id.id_library_setting_main
}
