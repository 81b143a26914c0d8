/*
 * Shows a membership page with a feature list, a plan label, a subscription-date popup and a
 * button that opens PurchasesActivity to change plans. onCreate styles the system bars and creates
 * a PurchasesCompoundLayout with one id in its first list and three subscription ids in its
 * second. It sets BillingHolder as the connector's listener and adds an OnCheckedChangeListener to
 * its notifier's listener list. Taps are routed by view id in onClick. The change button starts
 * PurchasesActivity with request code 1365, and onActivityResult passes a successful result with
 * data back to this activity's caller and then finishes. onDestroy releases the connector.
 */
package com.fenvaro.iab.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.lib.cameracompat.RomUtils
import billing.PurchasesCompoundLayout
import idphoto.passport.portrait.R
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import listeners.BillingHolder
import listeners.OnCheckedChangeListener
import purchases.PurchasesNotifier
import adapters.FeaturesAdapter

class VIPActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var inAppBillingConnector: PurchasesCompoundLayout
    lateinit var planTextView: AppCompatTextView
    lateinit var changeButton: AppCompatButton

    /**
     * Epoch milliseconds for Date and is never assigned in this class. For example, 86400000
     * formats as 1970-01-02 in UTC; 0 suppresses the dialog.
     */
    var subscriptionTime = 0L
    /**
     * Replaced in onCreate with the intent's list, and later sent unchanged as the features extra
     * to PurchasesActivity.
     */
    var features: ArrayList<Parcelable> = ArrayList()

    val billingListener = BillingHolder(this)

    val purchasesListener = OnCheckedChangeListener(this, 1)


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data from the request started in onClick is forwarded; canceled
        // or data-less results leave this screen open.
        if (requestCode == 1365 && data != null && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.subscription_time_text_view -> {
                // Zero means no date is known, so the tap does nothing.
                if (subscriptionTime != 0L) {
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(subscriptionTime))
                    val dialogView =
                        LayoutInflater.from(this).inflate(R.layout.iab_layout_dialog_subscription_time, null)
                    dialogView.findViewById<AppCompatTextView>(R.id.time_text_view).text = dateFormat
                    AlertDialog.Builder(this)
                        .setView(dialogView)
                        .setCancelable(true)
                        .create()
                        .show()
                }
            }

            R.id.purchases_change_button -> {
                val isBgVisible = true
                // The same list object as the field, not a copy, sent as a parcelable list extra.
                val editFeatures = features
                val title = getString(R.string.iab_upgrade_subscription)
                val intent = Intent(this, PurchasesActivity::class.java)
                intent.putExtra("purchases_title", title).putExtra("purchases_plan", "monthly_purchase")
                    // Feature title
                    .putExtra("purchases_features_title", "")
                    .putExtra("purchases_is_bg_visible", isBgVisible)
                    .putExtra("purchases_is_only_subscribe", false)
                    // Is the status bar light
                    .putExtra("purchases_is_light_status_bar", true)
                    .putExtra("purchases_features", editFeatures)
                // 1365 is the code onActivityResult checks before forwarding the result.
                startActivityForResult(intent, 1365)
            }

            R.id.back_image_view -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iab_layout_vip)
        val decor = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Meizu path: reflection ORs the dark-icon bit into meizuFlags and reassigns the
        // attributes; any failure is printed and ignored.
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
                "ro.miui.ui.version.code",
                "ro.miui.ui.version.name",
                "ro.miui.internal.storage"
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
        // Applied on every ROM, because the status bar is painted white below and light icons
        // would not show against it.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.argb(0x21, 0x00, 0x00, 0x00)
        // SimplePurchasesActivity passes null as the first list; here it holds one id.
        inAppBillingConnector = PurchasesCompoundLayout(
            this,
            listOf("one_time_purchase"),
            listOf("monthly_purchase", "quarterly_purchase", "annually_purchase")
        )
        inAppBillingConnector.setListener(billingListener)
        (inAppBillingConnector.purchasesNotifier as PurchasesNotifier).listeners.add(purchasesListener)
        val backImageView = findViewById<AppCompatImageView>(R.id.back_image_view)
        val subscriptionTimeTextView = findViewById<AppCompatTextView>(R.id.subscription_time_text_view)
        planTextView = findViewById(R.id.plan_text_view)
        changeButton = findViewById(R.id.purchases_change_button)
        val featuresRecyclerView = findViewById<RecyclerView>(R.id.features_recycler_view)
        // A missing extra becomes a new empty list, so neither the adapter nor the change button's
        // extra gets null.
        features = intent.getParcelableArrayListExtra("purchases_features") ?: ArrayList()
        featuresRecyclerView.setHasFixedSize(true)
        featuresRecyclerView.layoutManager = LinearLayoutManager(this)
        featuresRecyclerView.adapter = FeaturesAdapter(1, features)
        backImageView.setOnClickListener(this)
        subscriptionTimeTextView.setOnClickListener(this)
        changeButton.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the connector created in onCreate, which must have run because the field is
        // lateinit.
        inAppBillingConnector.release()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
