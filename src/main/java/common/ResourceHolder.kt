package common

import android.content.Context
import android.preference.PreferenceManager
import com.android.billingclient.api.Purchase
import orders.PurchaseItem
import products.SkuOffer
import products.SkuProductDetail

/**
 * What the billing code needs from the app: its strings, the products last loaded for the paywall,
 * the VIP rule and the store of the VIP state.
 */
class ResourceHolder(context: Context) {
    val context: Context = context.applicationContext

    /** The paywall's last loaded one-time products and subscription offers; null until loaded. */
    var products: List<ProductRecord>? = null
    var subscriptions: List<OfferRecord>? = null

    fun getString(id: Int): String = context.getString(id)

    fun loadProducts(): List<ProductRecord>? = products

    fun loadSubscriptions(): List<OfferRecord>? = subscriptions

    class ProductRecord(val detail: SkuProductDetail)

    class OfferRecord(val offer: SkuOffer)

    /** isVipNow / isVipBefore live in the default preferences, where the app reads isVipNow. */
    class PrefsStore(val prefs: Any)

    companion object {
        const val ONE_TIME_PRODUCT = "one_time_purchase"

        /** VIP: a completed (not pending) purchase of the subscription or of the one-time product. */
        @JvmStatic
        fun isVip(owner: ResourceHolder, purchases: List<PurchaseItem>): Boolean {
            val sold = setOf(owner.getString(2131952857), ONE_TIME_PRODUCT)
            return purchases.any { item ->
                item.purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    item.purchase.products.any { it in sold }
            }
        }

        @JvmStatic
        fun prefsStore(owner: ResourceHolder) =
            PrefsStore(PreferenceManager.getDefaultSharedPreferences(owner.context))
    }
}
