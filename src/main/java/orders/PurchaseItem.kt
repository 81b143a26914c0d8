package orders

import com.android.billingclient.api.Purchase

/** One purchase as the billing code passes it around. */
class PurchaseItem(val purchase: Purchase) {
    fun hasProduct(vararg productIds: String): Boolean = purchase.products.any { it in productIds }
}
