package products

import com.android.billingclient.api.ProductDetails
import orders.PurchaseItem

/** A one-time product and, when owned, its purchase. */
class SkuProductDetail(val productDetails: ProductDetails, val purchase: PurchaseItem?) {
    fun productId(): String = productDetails.productId

    fun priceMicros(): Long = productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
}
