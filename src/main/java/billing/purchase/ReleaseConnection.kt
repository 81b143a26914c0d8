/*
 * Ends and clears billingClient while holding mutex; finally unlocks even if endConnection throws.
 */
package billing.purchase

import app.billing.BillingManager

suspend fun BillingManager.releaseConnection() {
    val lock = mutex
    lock.lock()
    try {
        billingClient?.let { it.endConnection() }
        billingClient = null
    } finally {
        lock.unlock(null)
    }
}
