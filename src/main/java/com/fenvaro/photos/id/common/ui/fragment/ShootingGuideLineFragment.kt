/*
 * Shows the shooting guideline screen and moves on when its next button is tapped. A Specific
 * passed as the "specific" argument changes where next goes: with one, next navigates up through
 * the activity's nav host; without one, it goes to the camera destination through navigateAfterAd.
 * The toolbar also holds a gift view whose visibility is set once in onViewCreated.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import app.editor.BaseFragment
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.specific.Specific
import com.google.android.gms.internal.measurement.a2_2
import androidx.navigation.Navigation
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import util.ConfigUtils

class ShootingGuideLineFragment : BaseFragment(), View.OnClickListener {
    /**
     * Null when no "specific" argument was given; onClick uses that null to choose between going
     * back and opening the camera.
     */
    private var specific: Specific<*>? = null

    override fun getNavDestinationId(): Int
        = R.id.id_library_shooting_guideline

    /**
     * Requests a light status bar for this screen.
     */
    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            specific = it.getParcelable<Specific<*>>("specific")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout._id_library_fragment_guideline, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<View>(R.id.id_library_toolbar_2) as Toolbar
        toolbar.setNavigationOnClickListener {
            navController?.navigateUp()
        }
        val studioMenuGift = toolbar.menu.findItem(
            R.id.studio_menu_gift).actionView
        // The cast needs the gift menu item to have a GiftSwitchView action view; a missing one
        // makes this throw.
        val giftView = studioMenuGift as GiftSwitchView
        // Registered so the gift view follows this fragment's view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(giftView)
        // Shown only when ConfigUtils finds "com.android.vending" installed and a2_2.o() returns
        // false; with no activity the visibility is left as inflated.
        activity?.let {
            if (ConfigUtils.isAppInstalled(it, "com.android.vending") && !a2_2.o()) {
                giftView.visibility = View.VISIBLE
                a2_2.D(it, giftView)
            } else {
                giftView.visibility = View.GONE
            }
        }
        view.findViewById<AppCompatImageView>(R.id.id_library_next).setOnClickListener(this)
    }

    /**
     * Only the next button is handled: with a Specific the fragment navigates up on the
     * nav_host_fragment controller, otherwise navigateAfterAd goes to the camera with no
     * arguments.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.id_library_next) {
            if (specific != null){
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp()
            }else{
                navigateAfterAd(R.id.id_library_camera, null)
            }
        }
    }
}
