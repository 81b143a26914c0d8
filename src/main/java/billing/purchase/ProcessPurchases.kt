/*
 * Restores purchases, wraps the incoming ones, drops those whose purchaseState is 4, and publishes
 * the rest to mutablePurchaseFlow. Its update counter is bumped only after tryPublish succeeds.
 */
package billing.purchase

import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import flow.StateFlowValue
import model.PurchaseWrapper
import store.ResourceHolder

suspend fun BillingManager.processPurchases(purchases: List<Purchase>?) {
    restorePurchases()
    purchases?.map { PurchaseWrapper(it) }?.filter {
        // A missing purchaseState defaults to 1, so the purchase is kept; a null list publishes
        // nothing.
        it.purchase.c.optInt("purchaseState", 1) != 4
    }?.let {
        val purchaseFlow = mutablePurchaseFlow
        if (ResourceHolder.tryPublish(purchaseFlow, it)) {
            val updateCount = purchaseFlow.updateCount as StateFlowValue
            updateCount.compareAndUpdate(null, (updateCount.current() as Number).toInt() + 1)
        }
    }
}
