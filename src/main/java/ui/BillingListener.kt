package ui

import com.fenvaro.photos.id.activity.SubscriptionFragment

/** Redraws the paywall's plans when billing data changes. */
class BillingListener(private val fragment: SubscriptionFragment) {
    fun onBillingChanged() {
        if (fragment.view != null) {
            fragment.loadPlanItems()
            fragment.refreshPlanSelection()
        }
    }
}
