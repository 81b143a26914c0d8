package products

import com.android.billingclient.api.ProductDetails

/** One base plan or offer of a subscription product, and whether it is owned. */
class SkuOffer(
    val productDetails: ProductDetails,
    val offerDetails: ProductDetails.SubscriptionOfferDetails,
    val isPurchased: Boolean
) {
    fun productId(): String = productDetails.productId

    fun pricingPhases(): List<ProductDetails.PricingPhase> = offerDetails.pricingPhases.pricingPhaseList

    /** The price paid after any free or reduced phase: the last phase's. */
    fun priceMicros(): Long = pricingPhases().lastOrNull()?.priceAmountMicros ?: 0L
}
