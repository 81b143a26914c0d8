package billing.purchase

import app.billing.BillingManager
import com.bumptech.glide.f_2

suspend fun BillingManager.releaseConnection() {
    val lock = dispatcher
    // billingClient is cleared under the lock, and unlock runs even if releasing throws.
    lock.lock()
    try {
        billingClient?.let { f_2.a(it) }
        billingClient = null
    } finally {
        lock.unlock(null)
    }
}
