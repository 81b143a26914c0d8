/*
 * Shows the subscription purchase screen. It styles the system bars, builds a billing connector
 * for one one-time product and three subscriptions, and fills the plan and feature views from
 * Intent extras. Prices and trial text arrive through flows from the connector's SKU details and
 * from PurchasesViewModel, collected in lifecycleScope. Clicks start a subscription, a
 * subscription change or the one-time purchase. The outcome comes back through the view model's
 * purchasesState and either finishes with RESULT_OK or shows a failure toast, and the connector is
 * released in onDestroy.
 */
package com.fenvaro.iab.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.e_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.b_2
import com.fenvaro.iab.params.Feature
import com.fenvaro.iab.ui.view.OnCheckedChangeListener
import com.fenvaro.iab.ui.view.PurchasesRadioLayout
import com.fenvaro.iab.ui.view.PurchasesRadioLayoutGroup
import com.fenvaro.lib.cameracompat.RomUtils

import adapter.CompoundFeatureAdapter

import billing.BillingService

import connector.PurchasesCompoundLayout

import idphoto.passport.portrait.R

import java.lang.reflect.Field

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import model.PurchaseResult

import modelprovider.ModelProvider

import purchases.BillingConnectionCallback
import purchases.BillingUpdateCallback
import purchases.PurchasesCallback
import purchases.PurchasesViewModelFactory

import viewmodel.PurchasesViewModel

class PurchasesActivity : AppCompatActivity(), View.OnClickListener, OnCheckedChangeListener {

    /**
     * These views are bound in onCreate with findViewById; reading one before it is bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trialButton: AppCompatButton
    lateinit var purchaseButton: AppCompatButton
    lateinit var titleTextView: AppCompatTextView
    lateinit var monthlyLayout: PurchasesRadioLayout
    lateinit var quarterlyLayout: PurchasesRadioLayout
    lateinit var annuallyLayout: PurchasesRadioLayout
    lateinit var monthlyPlan: AppCompatTextView
    lateinit var monthlyPrice: AppCompatTextView
    lateinit var monthlySelected: AppCompatImageView
    lateinit var quarterlyPlan: AppCompatTextView
    lateinit var quarterlyPrice: AppCompatTextView
    lateinit var quarterlyTotalPrice: AppCompatTextView
    lateinit var quarterlySelected: AppCompatImageView
    lateinit var annuallyPlan: AppCompatTextView
    lateinit var annuallyPrice: AppCompatTextView
    lateinit var annuallyTotalPrice: AppCompatTextView
    lateinit var annuallySelected: AppCompatImageView

    /**
     * Built in onCreate and released in onDestroy; its service is cast to BillingService wherever
     * listeners or purchase calls need it.
     */
    lateinit var inAppBillingConnector: PurchasesCompoundLayout

    lateinit var viewModel: PurchasesViewModel

    /**
     * Product id of the preselected plan, taken from the purchases_plan extra in onCreate, or an
     * empty string when that extra is missing.
     */
    lateinit var subscribeSku: String
    /**
     * While empty, the trial button starts a plain subscription; a non-empty value sends it
     * through upgradeSubscribe, using this id as the subscription to change from.
     */
    var oldSku: String = ""

    /**
     * The three callbacks are created with this activity at construction and attached to the
     * billing service in onCreate.
     */
    val billingConnectionListener = BillingConnectionCallback(this)

    val billingUpdateListener = BillingUpdateCallback(this)

    val purchasesListener = PurchasesCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iab_layout_purchases)

        val decorView: View = window.decorView
        val window = window
        // Drawing system bar backgrounds lets the statusBarColor and navigationBarColor set below
        // take effect, and the layout flags let the content extend under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Light mode is the default when the extra is absent and leads to dark status bar icons.
        val isStatusBarLightMode = intent.getBooleanExtra("purchases_is_light_status_bar", true)
        if (isStatusBarLightMode){
            when {
                RomUtils.isMeizu() -> {
                    if (window != null) {
                        // Dark status bar icons through the vendor's hidden layout flags
                        try {
                            val attributes = window.attributes
                            // Reads the vendor constant and the meizuFlags field from LayoutParams
                            // by reflection and ORs the constant into the window's flags; if a
                            // field is absent, getDeclaredField throws and the exception is only
                            // printed.
                            val darkIconFlag: Field = WindowManager.LayoutParams::class.java
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                            val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                            darkIconFlag.isAccessible = true
                            meizuFlags.isAccessible = true
                            meizuFlags.setInt(attributes,
                                darkIconFlag.getInt(null) or meizuFlags.getInt(attributes))
                            // Assigning the attributes back makes the window apply the changed
                            // flags.
                            window.attributes = attributes
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                RomUtils.hasSystemProperties(
                    "ro.build.version.emui",
                    "ro.build.hw_emui_api_level",
                    "ro.confg.hw_systemversion"
                ) -> {
                    if (window != null) {
                        try {
                            val attributes = window.attributes
                            val darkIconFlag: Field = WindowManager.LayoutParams::class.java
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                            val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                            darkIconFlag.isAccessible = true
                            meizuFlags.isAccessible = true
                            meizuFlags.setInt(attributes,
                                darkIconFlag.getInt(null) or meizuFlags.getInt(attributes))
                            window.attributes = attributes
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The standard light status bar flag is added whenever light mode is on, after any
            // vendor step.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.statusBarColor = Color.TRANSPARENT
        // Alpha 33 out of 255 gives roughly a 13% black tint behind the navigation bar.
        window.navigationBarColor = Color.argb(33, 0, 0, 0)

        // The first list holds the one-time product and the second the three subscriptions; these
        // ids must match the ones compared in the skuFlow collector and in onClick.
        inAppBillingConnector = PurchasesCompoundLayout(
            this, listOf("one_time_purchase"), listOf(
                "monthly_purchase",
                "quarterly_purchase",
                "annually_purchase"
            ),
            20
        )

        (inAppBillingConnector.service as BillingService).connectionListeners.add(billingConnectionListener)
        // The casts on the neighbouring lines require service to be a BillingService and throw
        // ClassCastException otherwise; the update listener is added through the connector itself.
        inAppBillingConnector.addBillingUpdateListener(billingUpdateListener)
        (inAppBillingConnector.service as BillingService).purchasesListeners.add(purchasesListener)

        val backgroundImageView = findViewById<AppCompatImageView>(R.id.background_image_view)
        val closeImageView = findViewById<AppCompatImageView>(R.id.close_image_view)
        trialButton = findViewById(R.id.trial_button)
        purchaseButton = findViewById(R.id.purchase_button)
        val planRadioGroup = findViewById<PurchasesRadioLayoutGroup>(R.id.plan_radio_group)
        monthlyLayout = findViewById(R.id.monthly_plain_radio_layout)
        quarterlyLayout = findViewById(R.id.quarterly_plan_radio_layout)
        annuallyLayout = findViewById(R.id.annually_plan_radio_layout)
        titleTextView = findViewById(R.id.title_text_view)
        monthlyPlan = findViewById(R.id.monthly_plan_text_view)
        monthlyPrice = findViewById(R.id.monthly_price_text_view)
        monthlySelected = findViewById(R.id.monthly_selected_image_view)
        quarterlyPlan = findViewById(R.id.quarterly_plan_text_view)
        quarterlyPrice = findViewById(R.id.quarterly_price_text_view)
        quarterlySelected = findViewById(R.id.quarterly_selected_image_view)
        annuallyPlan = findViewById(R.id.annually_plan_text_view)
        annuallyPrice = findViewById(R.id.annually_price_text_view)
        annuallySelected = findViewById(R.id.annually_selected_image_view)
        quarterlyTotalPrice = findViewById(R.id.quarterly_total_text_view)
        annuallyTotalPrice = findViewById(R.id.annually_total_text_view)
        val featuresTextView = findViewById<AppCompatTextView>(R.id.features_text_view)
        val featuresRecyclerView = findViewById<RecyclerView>(R.id.features_recycler_view)

        val purchasesTitle = intent.getStringExtra("purchases_title")
        subscribeSku = intent.getStringExtra("purchases_plan") ?: ""
        val featureTitle = intent.getStringExtra("purchases_features_title")
        // A missing features extra gives an empty list, so the adapter shows no rows.
        val features = intent.getParcelableArrayListExtra<Feature>("purchases_features") ?: emptyList()
        val isOnlySubscribe = intent.getBooleanExtra("purchases_is_only_subscribe", false)
        val isBgVisible = intent.getBooleanExtra("purchases_is_bg_visible", true)

        backgroundImageView.visibility = if (isBgVisible) View.VISIBLE else View.GONE
        titleTextView.text = purchasesTitle
        // When purchases_is_only_subscribe is true, the one-time purchase button is hidden and
        // only the subscription path remains.
        purchaseButton.visibility = if (!isOnlySubscribe) View.VISIBLE else View.GONE
        // Both total price texts are drawn struck through and anti-aliased.
        quarterlyTotalPrice.paint.flags =
            quarterlyTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        annuallyTotalPrice.paint.flags =
            annuallyTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        featuresTextView.text = featureTitle

        // Preselects the plan named by subscribeSku; any other value falls to monthly, so a
        // missing purchases_plan extra gives "" and checks the monthly row.
        when (subscribeSku) {
            "quarterly_purchase" -> {
                quarterlySelected.visibility = View.VISIBLE
                quarterlyLayout.setChecked(true)
                quarterlyPlan.isSelected = true
                quarterlyPrice.isSelected = true
            }

            "annually_purchase" -> {
                annuallySelected.visibility = View.VISIBLE
                annuallyLayout.setChecked(true)
                annuallyPlan.isSelected = true
                annuallyPrice.isSelected = true
            }

            else -> {
                monthlySelected.visibility = View.VISIBLE
                monthlyLayout.setChecked(true)
                monthlyPlan.isSelected = true
                monthlyPrice.isSelected = true
            }
        }

        featuresRecyclerView.setHasFixedSize(true)
        featuresRecyclerView.layoutManager = LinearLayoutManager(this)
        featuresRecyclerView.adapter = CompoundFeatureAdapter(0, features)

        closeImageView.setOnClickListener(this)
        trialButton.setOnClickListener(this)
        purchaseButton.setOnClickListener(this)
        planRadioGroup.setOnCheckedChangeListener(this)

        // Must run before the collectors below, which read viewModel right away.
        viewModel = ModelProvider(
            this, PurchasesViewModelFactory(this, application)
        ).get(PurchasesViewModel::class.java)

        // Trial text loading runs in viewModelScope rather than lifecycleScope, and the button
        // text comes from trialTextFlow collected below.
        viewModel.viewModelScope.launch {
            viewModel.loadTrialText()
        }

        // Each inner launch collects one flow at the same time as the others, and all of them end
        // when lifecycleScope is cancelled. With collectLatest, unfinished handling of an older
        // value is cancelled once a newer value arrives.
        lifecycleScope.launch {
            launch {
                viewModel.trialTextFlow.collectLatest { text ->
                    trialButton.text = text
                }
            }

            launch {
                // Handles each SKU detail by product id. Monthly sets the free-trial text,
                // quarterly and annual set their totals, and all three pass the detail to
                // getPriceStateFlow and getPoint; other ids are ignored.
                inAppBillingConnector.skuFlow.collectLatest { details ->
                    details.forEach { skuDetails ->
                        when (skuDetails.sku) {
                            "monthly_purchase" -> {
                                viewModel.setMonthlyFreeTrialText(skuDetails)
                                viewModel.getPriceStateFlow(skuDetails)
                                viewModel.getPoint(skuDetails)
                            }

                            "quarterly_purchase" -> {
                                quarterlyTotalPrice.text =
                                    viewModel.getTotalPrice(skuDetails)
                                viewModel.getPriceStateFlow(skuDetails)
                                viewModel.getPoint(skuDetails)
                            }

                            "annually_purchase" -> {
                                annuallyTotalPrice.text =
                                    viewModel.getTotalPrice(skuDetails)
                                viewModel.getPriceStateFlow(skuDetails)
                                viewModel.getPoint(skuDetails)
                            }
                        }
                    }
                }
            }

            launch {
                // A plan missing from the map gets an empty price text.
                viewModel.planPriceStateFlow.collectLatest { map ->
                    monthlyPrice.text = map["monthly_purchase"] ?: ""
                    quarterlyPrice.text = map["quarterly_purchase"] ?: ""
                    annuallyPrice.text = map["annually_purchase"] ?: ""
                }
            }

            launch {
                // A null state is skipped, so nothing happens until a purchase result arrives.
                viewModel.purchasesState.collectLatest { pair ->
                    pair?.let {
                        handlePurchaseResult(it)
                    }
                }
            }
        }
    }

    /**
     * Only purchaseState 1 counts as success: the caller gets RESULT_OK with the product id and
     * is_purchased true, and the screen closes. Any other state keeps the screen open and shows a
     * failure toast.
     */
    fun handlePurchaseResult(result: PurchaseResult) {
        if (result.purchaseState == 1) {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("purchase_sku", result.sku)
                putExtra("is_purchased", true)
            })
            finish()
        } else {
            Toast.makeText(this, R.string.iab_purchases_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_image_view -> {
                // Uses normal back handling; no result is set here.
                onBackPressed()
            }

            R.id.trial_button -> {
                // Decides between a fresh subscription to subscribeSku and a change from oldSku to
                // subscribeSku.
                if (TextUtils.isEmpty(oldSku)) {
                    inAppBillingConnector.subscribe(
                        this,
                        subscribeSku
                    )
                } else {
                    val newSku = subscribeSku
                    val oldSku = oldSku
                    val basicService = inAppBillingConnector.service as BillingService
                    upgradeSubscribe(this, basicService, oldSku, newSku)
                }
            }

            R.id.purchase_button -> {
                val basicService = inAppBillingConnector.service as BillingService
                // The one-time product is bought with billing type "inapp" and an empty extra data
                // token.
                val sku = "one_time_purchase"
                val skuType = "inapp"
                purchase(this, basicService, sku, skuType, "")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the connector built in onCreate; each activity instance builds its own connector
        // and releases it here.
        inAppBillingConnector.release()
    }

    companion object {
        /**
         * Changes a subscription from oldSku to newSku. It sets "subs" on a b_2 object, then
         * passes the result of a() and an e_2 made from oldSku, the service, the activity and
         * newSku to billingClient.f.
         */
        private fun upgradeSubscribe(
            activity: PurchasesActivity,
            basicService: BillingService,
            oldSku :String,
            newSku :String,
        ) {
            if (!basicService.isSkuReady(newSku)) {
                basicService.logError("upgrade subscribe. Google billing is not ready yet(SKU is not ready yet).")
            }

            val billingClient = basicService.billingClient
            val queryParams = b_2(0)
            queryParams.E = "subs"

            billingClient.f(queryParams.a(), e_2(oldSku, basicService, activity, newSku))
        }

        /**
         * Passes the product id, product type and extra data token to
         * BillingService.launchPurchaseFlow, with the activity as host.
         */
        private fun purchase(
            activity: PurchasesActivity,
            basicService: BillingService,
            sku: String,
            skuType: String,
            extraDataToken: String
        ) {
            if (!basicService.isSkuReady(sku)) {
                basicService.logError("purchase. Google billing is not ready yet(SKU is not ready yet).")
            }
            basicService.launchPurchaseFlow(activity, sku, skuType, extraDataToken)
        }
    }
}
