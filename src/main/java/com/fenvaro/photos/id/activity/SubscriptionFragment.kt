/*
 * Shows the subscription sheet: plan prices, the owned plan and its renewal date, and the buy,
 * restore, terms and close actions. onAttach takes the shared billing holder and registers a
 * BillingListener. onViewCreated binds the views and sizes the bottom sheet. onResume then calls
 * loadPlanItems and after it refreshPlanSelection. Both read the shared BillingState
 * (subscriptions, selectedType, subscribed, expiryTime) and selectedSubscriptionType, which the
 * monthly button, the PlanAdapter callback and loadPlanItems all write. The buy button sends the
 * chosen type to iabViewModel as a new subscription, a one-time purchase or a plan change,
 * depending on what BillingState says is already owned.
 */
package com.fenvaro.photos.id.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import billing.BillingHolder
import billing.BillingState

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

import idphoto.passport.portrait.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import navigation.NavHelper

import org.apache.commons.lang3.time.FastDateFormat

import plan.PlanAdapter
import plan.PlanItem
import plan.PlanSelectionListener

import ui.BillingListener
import ui.PlanItemDecoration

import java.util.Calendar
import java.util.Date

/**
 * Acts as the click listener for every button it binds and as the PlanSelectionListener of the
 * horizontal plan list, so all user input arrives through onClick and onPlanSelected.
 */
class SubscriptionFragment : Fragment(R.layout.fragment_subscription), View.OnClickListener,
    PlanSelectionListener {

    /**
     * Set once in onAttach from BillingHolder.instance; every purchase, change and restore call
     * goes through its iabViewModel and is skipped if it is null.
     */
    private var billingViewModel: BillingHolder? = null

    /**
     * The monthly plan is shown as its own button above the list rather than as a PlanItem; its
     * selected state stands for "monthly is chosen".
     */
    private var monthlyPlanButton: ConstraintLayout? = null
    private var monthlyAmountView: AppCompatTextView? = null
    private var monthlyAverageCostView: AppCompatTextView? = null
    private var monthlyValidView: AppCompatTextView? = null

    /**
     * Every view field stays null until onViewCreated binds it, so code that can run earlier uses
     * safe calls on them.
     */
    private var morePlanList: RecyclerView? = null
    private var buyButton: Button? = null
    private var titleImage: AppCompatImageView? = null
    private var titleImagePro: AppCompatImageView? = null
    private var proValidUntilView: AppCompatTextView? = null
    private var proExpireView: AppCompatTextView? = null

    /**
     * Holds one of "monthly", "weekly", "yearly" or "one_time_purchase". It must be assigned in
     * onAttach before onClick, onResume or refreshPlanSelection read it, or the lateinit read
     * throws.
     */
    private lateinit var selectedSubscriptionType: String
    /**
     * List position to scroll to when a non-monthly plan is chosen; only loadPlanItems changes it,
     * and only while a plan is owned.
     */
    private var selectedPlanIndex: Int = defaultIndex

    /**
     * Runs before any view exists, so it only wires billing and the starting plan type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val vm = BillingHolder.instance.value
        billingViewModel = vm
        // With nothing owned (blank selectedType) the sheet starts on the monthly plan; otherwise
        // it starts on the owned type.
        selectedSubscriptionType =
            if (BillingState.selectedType.isBlank()) "monthly" else BillingState.selectedType

        // The listener lives in the holder's shared list, so it is removed when this fragment's
        // lifecycle reaches onDestroy; without the observer each new fragment instance would leave
        // one more listener behind.
        billingViewModel?.let { vm ->
            val listener = BillingListener(this@SubscriptionFragment)
            vm.listeners.add(listener)

            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    vm.listeners.remove(listener)
                }
            })
        }
    }

    /**
     * Rebuilding on every resume picks up prices and ownership that changed while the fragment was
     * paused, for example after a purchase flow returns.
     */
    override fun onResume() {
        super.onResume()
        // Order matters: loadPlanItems installs the adapter and may reset
        // selectedSubscriptionType, and refreshPlanSelection then sets the buy button and
        // highlight from that result.
        loadPlanItems()
        refreshPlanSelection()
    }

    /**
     * Expects content_layout to be a CoordinatorLayout child driven by a BottomSheetBehavior and
     * throws IllegalArgumentException otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            val window = requireActivity().window
            // Dark status bar icons, for a light background behind the status bar.
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = true

            // Only left and right padding follow the system bar and cutout insets; top and bottom
            // are left to the layout.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                var flag = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )
                v.updatePadding(
                    left = flag.left,
                    right = flag.right
                )
                // Returned unconsumed so child views still receive the same insets.
                insets
            }
        } catch (throwable: IllegalStateException) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity; inset setup is then skipped and the rest of the method still runs.
            Log.e("SubscriptionFragment", "onViewCreated: ", throwable)
        }

        // Loads the pro badge drawable through Glide, so decoding is tied to this fragment's
        // lifecycle.
        Glide.with(this).load(R.drawable.pro_vip)
            .into(view.findViewById<ImageView>(R.id.title_icon))

        val contentLayout = view.findViewById<View>(R.id.content_layout)
        val params = contentLayout.layoutParams
        // Both checks guard the cast to BottomSheetBehavior below.
        if (params !is CoordinatorLayout.LayoutParams) {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
        val behavior = params.behavior
        if (behavior !is BottomSheetBehavior<*>) {
            throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }
        context?.let {
            // The peek height is taken from the display width, not its height: a width of 1080 px
            // gives 1080 * 72 / 60 = 1296 px, plus the placeholder dimension.
            val screenHeight = it.resources.displayMetrics.widthPixels
            val contentPlaceHolderHeight =
                it.resources.getDimensionPixelSize(R.dimen.subscription_content_place_holder_height)
            behavior.peekHeight = screenHeight * 72 / 60 + contentPlaceHolderHeight
        }

        // Plans scroll sideways; PlanItemDecoration supplies the spacing between cards.
        morePlanList = view.findViewById(R.id.more_plan)
        morePlanList?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        morePlanList?.let {
            it.addItemDecoration(PlanItemDecoration(requireContext()))
        }

        // The monthly button, buy button, close button, restore and terms links all go to onClick
        // and are told apart by view id.
        monthlyPlanButton = view.findViewById(R.id.monthly_plan_btn)
        monthlyPlanButton?.let {
            it.setOnClickListener(this)
        }
        monthlyAmountView = view.findViewById(R.id.subscription_monthly_amount)
        monthlyAverageCostView = view.findViewById(R.id.subscription_monthly_average_cost)
        monthlyValidView = view.findViewById(R.id.subscription_monthly_valid)

        titleImage = view.findViewById(R.id.title_image)
        titleImagePro = view.findViewById(R.id.title_image_pro)
        proValidUntilView = view.findViewById(R.id.subscription_pro_valid_util)
        proExpireView = view.findViewById(R.id.subscription_pro_expire)

        buyButton = view.findViewById(R.id.buy_btn)
        buyButton?.let {
            it.setOnClickListener(this)
        }
        // Uses a non-null lookup, so the layout must contain close_btn.
        view.findViewById<View>(R.id.close_btn).setOnClickListener(this)

        val restoreView = view.findViewById<TextView>(R.id.subscription_restore)
        val termsConditionsView = view.findViewById<TextView>(R.id.subscription_terms_conditions)
        // Restore and terms are bound with safe calls, so layouts without them still work.
        restoreView?.setOnClickListener(this)
        termsConditionsView?.setOnClickListener(this)
    }

    /**
     * Clicks on a selected view are ignored, so tapping the already chosen monthly button does
     * nothing.
     */
    override fun onClick(view: View?) {
        if (view == null || view.isSelected) return
        when (view.id) {
            R.id.monthly_plan_btn -> {
                selectedSubscriptionType = "monthly"
                refreshPlanSelection()
            }

            // Picks one of three billing paths: a one-time purchase, a first subscription when
            // nothing is owned, or a change from the owned plan to the chosen one.
            R.id.buy_btn -> {
                Log.e("PurchasesTest", "SubscriptionFragment.kt--selectedSubscriptionType: $selectedSubscriptionType")
                // Disabled at once to stop double taps; refreshPlanSelection, run again on the
                // next resume, sets it back from the billing state. On the early returns below it
                // also stays disabled.
                view.isEnabled = false
                if (selectedSubscriptionType == "one_time_purchase") {
                    // The one-time purchase is already owned, so no purchase is started.
                    if (BillingState.selectedType == "one_time_purchase") {
                        return
                    }
                    try {
                        // The activity is read on the main thread before the launch, because
                        // requireActivity can throw once the fragment is detached.
                        billingViewModel?.let { billingState ->
                            val activity = requireActivity()
                            val iabViewModel = billingState.iabViewModel
                            // The billing call runs on Dispatchers.IO in the view model's scope,
                            // so it outlives this fragment's view.
                            iabViewModel.viewModelScope.launch(Dispatchers.IO) {
                                iabViewModel.purchaseOneTime(activity, "one_time_purchase")
                            }
                        }
                    } catch (throwable: IllegalStateException) {
                        Log.e("purchase2", "Error when trying to purchase: $throwable")
                    }
                } else if (TextUtils.isEmpty(BillingState.selectedType)) {
                    // Nothing is owned yet, so the chosen type is bought as a new subscription.
                    try {
                        billingViewModel?.let { billingState ->
                            val activity = requireActivity()
                            // Copied into a local so the coroutine uses the type chosen at tap
                            // time even if the field changes later.
                            val subscriptionType = selectedSubscriptionType
                            val iabViewModel = billingState.iabViewModel
                            iabViewModel.viewModelScope.launch(Dispatchers.IO) {
                                iabViewModel.purchaseSubscription(
                                    activity,
                                    subscriptionType
                                )
                            }
                        }
                    } catch (throwable: IllegalStateException) {
                        Log.e(
                            "SubscriptionFragment",
                            "Error when trying to purchase: $throwable"
                        )
                    }
                } else {
                    // Choosing the plan that is already owned starts nothing.
                    if (selectedSubscriptionType == BillingState.selectedType) {
                        return
                    }
                    // A plan is owned and a different one is chosen: the old and new types are
                    // both passed so the billing layer can switch between them.
                    billingViewModel?.let { billingState ->
                        val activity = requireActivity()
                        val newType = selectedSubscriptionType
                        val oldType = BillingState.selectedType
                        val iabViewModel = billingState.iabViewModel
                        iabViewModel.viewModelScope.launch(Dispatchers.IO) {
                            iabViewModel.changeSubscription(
                                activity,
                                newType,
                                oldType
                            )
                        }
                    }
                }
            }

            R.id.close_btn -> {
                try {
                    // Goes back through the activity's nav controller; IllegalStateException from
                    // a detached fragment is only logged.
                    NavHelper.findNavController(requireActivity()).navigateUp()
                } catch (throwable: IllegalStateException) {
                    Log.e(
                        "SubscriptionFragment",
                        "Error when trying to close subscription fragment: $throwable"
                    )
                }
            }

            // Opens the terms screen through the navigation action defined for this fragment.
            R.id.subscription_terms_conditions -> {
                try {
                    NavHelper.findNavController(requireActivity())
                        .navigate(R.id.action_subscription_to_terms_conditions, null, null)
                } catch (throwable: IllegalStateException) {
                    Log.e(
                        "SubscriptionFragment",
                        "Error when trying to open terms and conditions: $throwable"
                    )
                }
            }

            R.id.subscription_restore -> {
                Log.e("PurchasesTest", "SubscriptionFragment.kt--restorePurchases: ")
                try {
                    // Restore runs directly on the billing repository on the calling thread, not
                    // in a coroutine like the purchase paths.
                    billingViewModel?.let { billingState ->
                        billingState.iabViewModel.billingRepository.restorePurchases()
                    }
                } catch (throwable: IllegalStateException) {
                    Log.e(
                        "SubscriptionFragment",
                        "Error when trying to restore subscription: $throwable"
                    )
                }
            }
        }
    }

    /**
     * Builds the PlanItem list for weekly, yearly and one-time plans, fills the monthly button,
     * and when a plan is owned shows its renewal date and marks it selected. With an empty
     * BillingState.subscriptions it falls back to fixed USD prices.
     */
    internal fun loadPlanItems() {
        val items = mutableListOf<PlanItem>()

        // No store products loaded yet: fixed USD prices are shown and no item is marked as
        // subscribed.
        if (BillingState.subscriptions.isEmpty()) {
            var title = getString(R.string.subscription_weekly_tiltle)
            var currencyCode = "USD"
            var price = 0.99
            // Weekly average monthly cost is the weekly price times four: 0.99 * 4 = 3.96.
            var averageCost = getString(
                R.string.subscription_average_monthly_cost,
                currencyCode,
                price * 4
            )
            items.add(
                PlanItem(
                    1,
                    "weekly",
                    title,
                    currencyCode,
                    price,
                    averageCost,
                    false
                )
            )

            title = getString(R.string.subscription_yearly_tiltle)
            currencyCode = "USD"
            // Yearly average monthly cost is the price over twelve: 19.99 / 12 is about 1.67 once
            // the resource rounds it to two places.
            price = 19.99
            averageCost = getString(
                R.string.subscription_average_monthly_cost,
                currencyCode,
                price / 12
            )
            items.add(
                PlanItem(
                    2,
                    "yearly",
                    title,
                    currencyCode,
                    price,
                    averageCost,
                    false
                )
            )

            title = getString(R.string.subscription_one_time_purchase_tiltle)
            currencyCode = "USD"
            price = 99.9
            // The one-time plan shows a fixed text instead of a monthly average.
            averageCost = getString(R.string.subscription_one_time_purchase_cost)
            items.add(
                PlanItem(
                    3,
                    "one_time_purchase",
                    title,
                    currencyCode,
                    price,
                    averageCost,
                    false
                )
            )

            // Fallback monthly price, shown with a three-day free-trial line in place of the
            // average cost.
            currencyCode = "USD"
            price = 1.99

            monthlyAmountView?.text = buildPriceSpan(currencyCode, price)

            // The "valid" line is only shown for an owned monthly plan, which cannot be the case
            // without products.
            monthlyValidView?.visibility = View.GONE
            monthlyAverageCostView?.let { view ->
                view.text = buildFreeTrialSpan(3, currencyCode, price)
                view.visibility = View.VISIBLE
            }
        } else {
            // Each entry key is one of the plan type strings; unknown keys add nothing.
            for (entry in BillingState.subscriptions.entries) {
                var title: String
                var currencyCode: String
                var price: Double
                var averageCost: String
                var isSubscribed: Boolean
                val subscription = entry.value

                // A positive trialDays means base plan 0 has a free trial phase at index 0 and the
                // paid phase at index 1; with 0 the paid phase is at index 0. For 3 trial days the
                // price comes from phases[1].
                val trialDays = subscription.trialDays()

                // With a free trial the paid phase comes after the trial phase
                if (trialDays > 0) {
                    // Only the first base plan of each product is read.
                    currencyCode = subscription.basePlans[0]
                        .phases[1].currency
                    price = subscription.basePlans[0]
                        .phases[1].price
                } else {
                    currencyCode = subscription.basePlans[0]
                        .phases[0].currency
                    price = subscription.basePlans[0]
                        .phases[0].price
                }

                // The order values 1, 2, 3 put weekly, yearly and one-time in that list order
                // after sorting, whatever order the map returns.
                when (entry.key) {
                    "one_time_purchase" -> {
                        title = getString(R.string.subscription_one_time_purchase_tiltle)
                        averageCost = getString(R.string.subscription_one_time_purchase_cost)
                        // The item is marked as subscribed when its plan id equals the owned type
                        // in BillingState.
                        isSubscribed = subscription.planId == BillingState.selectedType
                        items.add(
                            PlanItem(
                                3,
                                "one_time_purchase",
                                title,
                                currencyCode,
                                price,
                                averageCost,
                                isSubscribed
                            )
                        )
                    }

                    "weekly" -> {
                        title = getString(R.string.subscription_weekly_tiltle)
                        // Same averaging as the fallback: the weekly price times four.
                        averageCost = getString(
                            R.string.subscription_average_monthly_cost,
                            currencyCode,
                            price * 4
                        )
                        isSubscribed = subscription.planId == BillingState.selectedType
                        items.add(
                            PlanItem(
                                1,
                                "weekly",
                                title,
                                currencyCode,
                                price,
                                averageCost,
                                isSubscribed
                            )
                        )
                    }

                    "yearly" -> {
                        title = getString(R.string.subscription_yearly_tiltle)
                        // Yearly price divided by twelve.
                        averageCost = getString(
                            R.string.subscription_average_monthly_cost,
                            currencyCode,
                            price / 12
                        )
                        isSubscribed = subscription.planId == BillingState.selectedType
                        items.add(
                            PlanItem(
                                2,
                                "yearly",
                                title,
                                currencyCode,
                                price,
                                averageCost,
                                isSubscribed
                            )
                        )
                    }

                    "monthly" -> {
                        // Monthly is not added to the list; its price fills the separate monthly
                        // button instead.
                        monthlyAmountView?.text = buildPriceSpan(currencyCode, price)
                        // An owned monthly plan shows the validity line; otherwise the trial offer
                        // or the average cost is shown.
                        if (subscription.planId == BillingState.selectedType) {
                            monthlyAverageCostView?.visibility = View.GONE
                            monthlyValidView?.visibility = View.VISIBLE
                        } else {
                            monthlyValidView?.visibility = View.GONE
                            // With a trial, a trial line is shown; without one, the monthly price
                            // itself is the monthly average.
                            monthlyAverageCostView?.let { view ->
                                view.text = if (trialDays > 0) {
                                    buildFreeTrialSpan(trialDays, currencyCode, price)
                                } else {
                                    getString(
                                        R.string.subscription_average_monthly_cost,
                                        currencyCode,
                                        price
                                    )
                                }
                                view.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // Sorts by PlanItem.order; a list of zero or one items is already in order.
            if (items.size > 1) {
                items.sortWith(compareBy { it.order })
            }
        }

        // A new adapter is installed on every call, so the highlight set below applies to this
        // fresh adapter.
        val planAdapter = PlanAdapter(requireContext(), items)
        planAdapter.selectionListener = this
        morePlanList?.adapter = planAdapter

        // Switches the header to the pro look and locks the buy button while BillingState reports
        // a purchase.
        if (BillingState.subscribed) {
            // The owned type overrides any plan the user picked earlier.
            selectedSubscriptionType = BillingState.selectedType

            // The displayed date is expiryTime plus one period of the owned plan.
            val endTime = Calendar.getInstance()
            endTime.time = Date(BillingState.expiryTime)

            // selectedPlanIndex follows the sorted list: weekly 0, yearly 1, one-time 2. Monthly
            // leaves it unchanged, and an unknown type gives an empty date text.
            val expireDateText: String = when (selectedSubscriptionType) {
                "one_time_purchase" ->  {
                    // The one-time plan has no renewal, so its fixed cost text is shown where the
                    // date goes.
                    selectedPlanIndex = 2
                    getString(R.string.subscription_one_time_purchase_cost)
                }
                "weekly" -> {
                    selectedPlanIndex = 0
                    // Example: an expiryTime 10 days from now becomes a date 17 days from now.
                    endTime.add(Calendar.DAY_OF_YEAR, 7)
                    val expireDate = endTime.time

                    FastDateFormat.getInstance("yyyy-MM-dd").format(expireDate)
                }

                "yearly" -> {
                    selectedPlanIndex = 1
                    // Adds one calendar year to expiryTime.
                    endTime.add(Calendar.YEAR, 1)
                    val expireDate = endTime.time

                    FastDateFormat.getInstance("yyyy-MM-dd").format(expireDate)
                }

                "monthly" -> {
                    // Trial days, if any, are added before the month, so a three-day trial moves
                    // the date by one month and three days.
                    val subscription = BillingState.subscriptions["monthly"]
                    val trialDays = subscription?.trialDays() ?: 0
                    if (trialDays > 0) {
                        endTime.add(Calendar.DAY_OF_YEAR, trialDays)
                    }
                    endTime.add(Calendar.MONTH, 1)
                    val expireDate = endTime.time

                    FastDateFormat.getInstance("yyyy-MM-dd").format(expireDate)
                }

                else -> ""
            }
            // Swaps the plain title image for the pro image and shows the "valid until" label with
            // the date.
            titleImage?.visibility = View.GONE
            proExpireView?.text = expireDateText
            titleImagePro?.visibility = View.VISIBLE
            proValidUntilView?.visibility = View.VISIBLE
            proExpireView?.visibility = View.VISIBLE

            // Buying is locked while a plan is owned; refreshPlanSelection sets the final enabled
            // state right after on resume.
            buyButton?.let { buyButton ->
                buyButton.isEnabled = false
                buyButton.text = getString(R.string.subscription_subscribed)
            }

            // Monthly is highlighted on its own button and no list item is selected; other plans
            // clear the monthly button and select the matching list item.
            if (selectedSubscriptionType == "monthly") {
                monthlyPlanButton?.isSelected = true
                (morePlanList?.adapter as? PlanAdapter)?.apply {
                    selectedPlanType = ""
                    notifyDataSetChanged()
                }
                // With monthly chosen the list returns to its first card.
                morePlanList?.scrollToPosition(0)
            } else {
                monthlyPlanButton?.isSelected = false
                (morePlanList?.adapter as? PlanAdapter)?.apply {
                    selectedPlanType = selectedSubscriptionType
                    notifyDataSetChanged()
                }
                morePlanList?.scrollToPosition(selectedPlanIndex)
            }
        } else {
            // Nothing owned: back to the standard header with no expiry text.
            titleImage?.visibility = View.VISIBLE
            titleImagePro?.visibility = View.GONE
            proValidUntilView?.visibility = View.GONE
            proExpireView?.visibility = View.GONE
        }
    }

    /**
     * Sets the buy button from the owned type against the chosen type, then shows which plan is
     * chosen. It reads the adapter installed by loadPlanItems, so it must run after it to
     * highlight anything.
     */
    internal fun refreshPlanSelection() {
        // Once the one-time plan is owned, buying stays disabled for every choice; only the label
        // shows whether the chosen plan is the owned one.
        if (BillingState.selectedType == "one_time_purchase") {
            buyButton?.let {
                it.isEnabled = false
                if (BillingState.selectedType == selectedSubscriptionType) {
                    it.text = getString(R.string.subscription_subscribed)
                } else {
                    it.text = getString(R.string.subscription_continue)
                }
            }
        } else {
            // Without loaded products nothing can be bought, so the button stays disabled.
            if (BillingState.subscriptions.isEmpty()) {
                buyButton?.let {
                    it.isEnabled = false
                    it.text = getString(R.string.subscription_continue)
                }
            } else {
                // The button is enabled only when the chosen plan differs from the owned one; with
                // nothing owned every loaded choice can be bought.
                if (BillingState.selectedType == selectedSubscriptionType) {
                    buyButton?.let {
                        it.isEnabled = false
                        it.text = getString(R.string.subscription_subscribed)
                    }
                } else {
                    buyButton?.let {
                        it.isEnabled = true
                        it.text = getString(R.string.subscription_continue)
                    }
                }
            }
        }

        // Same highlight rule as in loadPlanItems, applied here for choices made with the monthly
        // button.
        if (selectedSubscriptionType == "monthly") {
            monthlyPlanButton?.isSelected = true
            (morePlanList?.adapter as? PlanAdapter)?.apply {
                selectedPlanType = ""
                notifyDataSetChanged()
            }
            morePlanList?.scrollToPosition(0)
        } else {
            monthlyPlanButton?.isSelected = false
            (morePlanList?.adapter as? PlanAdapter)?.apply {
                selectedPlanType = selectedSubscriptionType
                notifyDataSetChanged()
            }
            // Outside the owned case selectedPlanIndex keeps its default of 0, so the list scrolls
            // to its first card.
            morePlanList?.scrollToPosition(selectedPlanIndex)
        }
    }

    /**
     * Called by PlanAdapter when a card is tapped; it only records the type that the next buy tap
     * reads.
     */
    override fun onPlanSelected(planType: String) {
        if (selectedSubscriptionType != planType) {
            selectedSubscriptionType = planType
        }
    }

    /**
     * Formats the price with two decimals right after the currency code, e.g. "USD" and 1.99 give
     * "USD1.99". The code part and the amount part get their own color and size, and the amount is
     * bold.
     */
    private fun buildPriceSpan(currencyCode: String, price: Double): SpannableString {
        val priceText = "%.2f".format(price)
        val text = "$currencyCode$priceText"

        val spannableString = SpannableString(text)

        val currencyColor = ContextCompat.getColor(
            requireContext(),
            R.color.subscription_plan_code_color
        )
        val amountColor = ContextCompat.getColor(
            requireContext(),
            R.color.subscription_plan_amount_color
        )

        val currencySpan = ForegroundColorSpan(currencyColor)
        val amountSpan = ForegroundColorSpan(amountColor)

        // The code covers characters [0, 3) of "USD1.99" and the amount covers [3, 7).
        spannableString.setSpan(currencySpan, 0, currencyCode.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(amountSpan, currencyCode.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val currencySizePx = resources.getDimensionPixelSize(R.dimen.subscription_plan_item_code_size)
        val amountSizePx = resources.getDimensionPixelSize(R.dimen.subscription_plan_item_amount_size)
        val currencySizeSpan = AbsoluteSizeSpan(currencySizePx)
        val amountSizeSpan = AbsoluteSizeSpan(amountSizePx)
        spannableString.setSpan(currencySizeSpan, 0, currencyCode.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(amountSizeSpan, currencyCode.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // Bold applies only to the amount.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), currencyCode.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return spannableString
    }

    /**
     * Joins the free-days text and the "then price" text into one string and colors each part, so
     * both fit in the single average-cost view.
     */
    private fun buildFreeTrialSpan(trialDays: Int, currencyCode: String, price: Double): SpannableString {
        val freeTrialDaysText = getString(R.string.subscription_free_days, trialDays)
        // The resource gets the code and the raw price as arguments, so its own format decides how
        // the price looks.
        val freeTrialDaysThenText = getString(R.string.subscription_free_days_then, currencyCode, price)
        val freeTrialText = "$freeTrialDaysText$freeTrialDaysThenText"

        val spannableString = SpannableString(freeTrialText)

        val freeTrialDaysColor = ContextCompat.getColor(
            requireContext(),
            R.color.subscription_plan_free_days_color
        )
        val freeTrialDaysThenColor = ContextCompat.getColor(
            requireContext(),
            R.color.subscription_plan_code_color
        )

        val freeTrialDaysSpan = ForegroundColorSpan(freeTrialDaysColor)
        val freeTrialDaysThenSpan = ForegroundColorSpan(freeTrialDaysThenColor)

        // The color boundary is the length of the free-days text, so the split holds whatever
        // length the translation has.
        spannableString.setSpan(freeTrialDaysSpan, 0, freeTrialDaysText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(freeTrialDaysThenSpan, freeTrialDaysText.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val currencySizePx = resources.getDimensionPixelSize(R.dimen.subscription_plan_item_code_size)
        val currencySizeSpan = AbsoluteSizeSpan(currencySizePx)

        // The size span covers the first currencyCode.length characters of the joined text,
        // counted from the start of the free-days part.
        spannableString.setSpan(currencySizeSpan, 0, currencyCode.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return spannableString
    }

    /**
     * defaultIndex 0 is the first card of the plan list, where selectedPlanIndex starts.
     */
    companion object {
        const val defaultIndex = 0
    }
}
