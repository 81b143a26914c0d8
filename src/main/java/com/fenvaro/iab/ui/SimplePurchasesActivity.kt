/*
 * Shows a full-screen purchase screen with a title, a list of features and two subscription
 * choices, and starts a purchase when one is tapped. onCreate styles the system bars according to
 * an intent flag, builds a PurchasesCompoundLayout for the two product ids, gives it the
 * ConnectorListener and wires the tappable views to onClick. onClick maps each view id either to
 * leaving the screen or to a purchase call with the matching product id. The connector is created
 * in onCreate and released in onDestroy.
 */
package com.fenvaro.iab.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.lib.cameracompat.RomUtils
import billing.PurchasesCompoundLayout
import idphoto.passport.portrait.R
import java.lang.reflect.Field
import listeners.ConnectorListener
import adapters.FeaturesAdapter

class SimplePurchasesActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before any click listener is set, so onClick can always use it;
     * onDestroy releases it.
     */
    lateinit var inAppBillingConnector: PurchasesCompoundLayout
    val connectorListener = ConnectorListener(this)

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_image_view -> onBackPressed()
            // The trial row buys the monthly product; both ids used here match the list passed to
            // the connector in onCreate.
            R.id.trial_layout -> inAppBillingConnector.purchase(this, "monthly_purchase")
            R.id.annually_layout -> inAppBillingConnector.purchase(this, "annually_purchase")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iab_activity_simple_purchases)
        val decor = window.decorView
        // Needed for the statusBarColor and navigationBarColor set below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Lets the layout extend under the status bar, so the transparent status bar set below
        // shows the screen's own background.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Defaults to true, so a caller that passes no extra gets dark status bar icons.
        val isLightStatusBar = intent.getBooleanExtra("purchases_is_light_status_bar", true)
        if (isLightStatusBar) {
            // On Meizu ROMs the dark-icon bit is read from a static field and ORed into the
            // window's meizuFlags through reflection, then the attributes are assigned back so the
            // window applies them; a missing field or access error is printed and ignored.
            if (RomUtils.isMeizu()) {
                window?.let { window ->
                    try {
                        val lp: WindowManager.LayoutParams = window.attributes
                        val darkFlag: Field = WindowManager.LayoutParams::class.java
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                        val meizuFlags: Field = WindowManager.LayoutParams::class.java
                            .getDeclaredField("meizuFlags")
                        darkFlag.isAccessible = true
                        meizuFlags.isAccessible = true
                        val bit: Int = darkFlag.getInt(null)
                        var value = meizuFlags.getInt(lp)
                        value = value or bit
                        meizuFlags.setInt(lp, value)
                        window.attributes = lp
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (RomUtils.hasSystemProperties(
                    "ro.build.version.emui",
                    "ro.build.hw_emui_api_level",
                    "ro.confg.hw_systemversion"
                )
            ) {
                window?.let { window ->
                    try {
                        val lp: WindowManager.LayoutParams = window.attributes
                        val darkFlag: Field = WindowManager.LayoutParams::class.java
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                        val meizuFlags: Field = WindowManager.LayoutParams::class.java
                            .getDeclaredField("meizuFlags")
                        darkFlag.isAccessible = true
                        meizuFlags.isAccessible = true
                        val bit: Int = darkFlag.getInt(null)
                        var value = meizuFlags.getInt(lp)
                        value = value or bit
                        meizuFlags.setInt(lp, value)
                        window.attributes = lp
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Set on every ROM whenever light icons are requested, after any vendor attempt, so
            // stock Android also gets dark status bar icons.
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.TRANSPARENT
        // Alpha 0x21 is 33 of 255, about a 13% black tint behind the navigation buttons.
        window.navigationBarColor = Color.argb(0x21, 0x00, 0x00, 0x00)
        // Null first argument with two subscription ids; onClick buys using these same ids.
        inAppBillingConnector = PurchasesCompoundLayout(this, null, listOf("monthly_purchase", "annually_purchase"))
        inAppBillingConnector.setListener(connectorListener)
        val closeImageView = findViewById<AppCompatImageView>(R.id.close_image_view)
        val trialLayout = findViewById<RelativeLayout>(R.id.trial_layout)
        val annuallyLayout = findViewById<RelativeLayout>(R.id.annually_layout)
        val titleTextView = findViewById<AppCompatTextView>(R.id.title_text_view)
        val featureRecyclerView = findViewById<RecyclerView>(R.id.feature_recycler_view)
        val title = intent.getStringExtra("purchases_title")
        // A missing extra becomes an empty list, so the adapter never receives null.
        val features = intent.getParcelableArrayListExtra<Parcelable>("purchases_features") ?: emptyList<Parcelable>()
        titleTextView.text = title
        featureRecyclerView.setHasFixedSize(true)
        featureRecyclerView.layoutManager = LinearLayoutManager(this)
        featureRecyclerView.adapter = FeaturesAdapter(0, features)

        closeImageView.setOnClickListener(this)
        trialLayout.setOnClickListener(this)
        annuallyLayout.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the connector built in onCreate; it depends on onCreate having run, since the
        // field is lateinit.
        inAppBillingConnector.release()
    }
}
