/*
 * Connects the paywall screens to BillingManager. There is one current BillingHolder, tied to one
 * manager instance; it is made on demand and replaced when the application's manager is a
 * different object. IabViewModel.refresh queries plans, one-time products and subscription
 * purchases, rebuilds BillingState on the main thread and then notifies the holder's listeners.
 * Purchases start the manager's purchase or subscription flows. BillingRepository restores
 * purchases on IO and then runs refresh again.
 */
package billing

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingManager
import common.ResourceHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvaro.android.xmlparser.application.AbstractApplication
import ui.BillingListener

/** The paywall's link to billing: its view model and the screens listening for changes. */
class BillingHolder(val iabViewModel: IabViewModel) {
    /**
     * Screens can add or remove themselves while refresh iterates the list on the main thread.
     */
    val listeners = CopyOnWriteArrayList<BillingListener>()

    init {
        // The back-link is set before refresh is launched, so refresh's notification reaches this
        // holder.
        iabViewModel.holder = this
        // Runs in the view model's scope, so the refresh is cancelled if the view model is
        // cleared.
        iabViewModel.viewModelScope.launch { iabViewModel.refresh() }
    }

    companion object {
        private var current: BillingHolder? = null

        /** The holder on the application's BillingManager; a new one loads plans and purchases. */
        @JvmStatic
        val instance: Lazy<BillingHolder>
            get() = synchronized(this) {
                val manager = BillingManager.getInstance(AbstractApplication.getApplication() as Application)
                // The current holder is reused only when its manager is the same object as the
                // application's manager. Otherwise a new holder replaces it, and creating that
                // holder starts a refresh.
                lazyOf(current?.takeIf { it.iabViewModel.billingManager === manager }
                    ?: BillingHolder(IabViewModel(manager)).also { current = it })
            }

        /** After a purchase update: the paywall's holder on that manager re-reads plans and purchases. */
        suspend fun refresh(manager: BillingManager) {
            // Only the lookup is locked; the suspending refresh runs outside the lock. With no
            // current holder, or one bound to another manager, nothing happens.
            synchronized(this) { current?.takeIf { it.iabViewModel.billingManager === manager } }?.iabViewModel?.refresh()
        }
    }
}

class IabViewModel(val billingManager: BillingManager) : ViewModel() {
    var holder: BillingHolder? = null
    val billingRepository = BillingRepository(this)

    private val owner: ResourceHolder get() = billingManager.owner

    /** Loads plans and purchases into BillingState, then tells the listening screens. */
    suspend fun refresh() {
        // The subscription product id is read from a string resource of the owner.
        val subscriptionId = owner.getString(2131952857)
        val offers = billingManager.querySubscriptions(arrayOf(subscriptionId))
        val products = billingManager.queryInAppProducts(arrayOf(ResourceHolder.ONE_TIME_PRODUCT))
        val subsPurchases = billingManager.queryPurchases("subs")
        // The owner's cached records are replaced only by a query that returned a result; a null
        // result keeps the previous ones.
        if (offers != null) owner.subscriptions = offers.map { ResourceHolder.OfferRecord(it) }
        if (products != null) owner.products = products.map { ResourceHolder.ProductRecord(it) }

        val plans = LinkedHashMap<String, BillingState.Subscription>()
        // Only base plans (offers with no offerId) become entries, keyed by basePlanId. Prices are
        // in micros: 4990000 becomes 4.99.
        offers?.filter { it.offerDetails.offerId == null }?.forEach { offer ->
            val phases = offer.pricingPhases().map {
                BillingState.Phase(it.priceCurrencyCode, it.priceAmountMicros / 1e6, it.billingPeriod)
            }
            plans[offer.offerDetails.basePlanId] =
                BillingState.Subscription(offer.offerDetails.basePlanId, listOf(BillingState.BasePlan(phases)))
        }
        // A product without one-time offer details is skipped. The empty billing period means
        // trialDays returns 0 for it.
        products?.forEach { product ->
            val offer = product.productDetails.oneTimePurchaseOfferDetails ?: return@forEach
            val phase = BillingState.Phase(offer.priceCurrencyCode, offer.priceAmountMicros / 1e6, "")
            plans[product.productId()] =
                BillingState.Subscription(product.productId(), listOf(BillingState.BasePlan(listOf(phase))))
        }
        val ownedProduct = products?.firstOrNull { it.purchase != null }
        val ownedOffer = offers?.firstOrNull { it.isPurchased }
        // An owned one-time product wins over an owned subscription, and the value is "" when
        // nothing is owned.
        val ownedType = when {
            ownedProduct != null -> ownedProduct.productId()
            ownedOffer != null -> ownedOffer.offerDetails.basePlanId
            else -> ""
        }
        // The purchase is the product's own purchase, or else the first subscription purchase that
        // contains the owned offer's product.
        val ownedPurchase = ownedProduct?.purchase
            ?: subsPurchases?.firstOrNull { ownedOffer != null && it.hasProduct(ownedOffer.productId()) }

        withContext(Dispatchers.Main) {
            // The plan map is replaced if either query succeeded. Ownership is changed only when
            // both succeeded, so a partial failure leaves the last known ownership in place.
            if (offers != null || products != null) BillingState.subscriptions = plans
            if (offers != null && products != null) {
                BillingState.selectedType = ownedType
                BillingState.subscribed = ownedType.isNotEmpty()
                // The purchase time is stored here, or 0 with no purchase.
                BillingState.expiryTime = ownedPurchase?.purchase?.purchaseTime ?: 0L
            }
            holder?.listeners?.forEach { it.onBillingChanged() }
        }
    }

    suspend fun purchaseOneTime(activity: Activity, productId: String) {
        // Does nothing if no loaded product has this id.
        val product = owner.loadProducts()?.firstOrNull { it.detail.productId() == productId } ?: return
        billingManager.launchPurchaseFlow(activity as FragmentActivity, product.detail)
    }

    suspend fun purchaseSubscription(activity: Activity, planType: String) {
        // An empty old type means nothing is replaced.
        changeSubscription(activity, planType, "")
    }

    /** Buys the base plan planType, replacing the owned plan oldType when there is one. */
    suspend fun changeSubscription(activity: Activity, planType: String, oldType: String) {
        // Only the base-plan offer of planType is taken; if there is none, nothing is bought.
        val offer = owner.loadSubscriptions()?.firstOrNull {
            it.offer.offerDetails.basePlanId == planType && it.offer.offerDetails.offerId == null
        } ?: return
        // oldType only decides whether to replace. The SKUs replaced are the product ids of every
        // purchased subscription, with duplicates removed.
        val oldSkus = if (oldType.isEmpty()) emptyArray() else
            owner.loadSubscriptions()?.filter { it.offer.isPurchased }?.map { it.offer.productId() }
                ?.distinct()?.toTypedArray() ?: emptyArray()
        // The activity must be a FragmentActivity, or the cast throws.
        billingManager.launchSubscriptionFlow(activity as FragmentActivity, offer.offer, oldSkus)
    }
}

/** Restore: re-reads the purchases into the VIP store, then the plans. */
class BillingRepository(private val viewModel: IabViewModel) {
    fun restorePurchases() {
        // The restore runs on IO; refresh moves to Main itself for its state writes and callbacks.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.billingManager.restorePurchases()
            viewModel.refresh()
        }
    }
}
