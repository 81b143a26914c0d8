package purchases

import app.billing.BillingManager
import billing.BillingHolder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Purchase updates from the billing service: a completed purchase re-reads the VIP state and the paywall's plans. */
class PurchasesListener(private val manager: BillingManager) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == 0 && purchases != null) {
            CoroutineScope(Dispatchers.IO).launch {
                manager.restorePurchases()
                BillingHolder.refresh(manager)
            }
        }
    }
}
