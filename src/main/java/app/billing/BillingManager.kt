package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import android.app.Application

import app.idphoto.di.VipManager

import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.analytics.FirebaseAnalytics

import common.ResourceHolder

import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import orders.PurchaseItem

import products.SkuOffer
import products.SkuProductDetail

import purchases.PurchasesListener

import org.json.JSONObject

class BillingManager(
    val owner: ResourceHolder,
    context: Context
) {
    /**
     * Keeping the application context means the manager, cached in the companion, does not hold on
     * to an activity; this context goes to every BillingClient builder and is compared in
     * getInstance.
     */
    val context = context.applicationContext
    /**
     * Holds the last client that connected; it is replaced or cleared only inside
     * getConnectedClient while the mutex is held.
     */
    var billingClient: BillingClient? = null

    /**
     * Serialises getConnectedClient so concurrent coroutines wait for one reconnection instead of
     * each building its own client; Mutex is not reentrant, so nothing inside the locked block may
     * call getConnectedClient again.
     */
    val mutex = Mutex()

    /**
     * Returns the cached client when it is ready; otherwise ends it, clears the field and tries
     * connectWithRetry, storing and returning a new client, or returning null so callers skip
     * their billing call through the safe-call operator.
     */
    suspend fun getConnectedClient(): BillingClient? {
        return mutex.withLock {
            val current = billingClient
            if (current == null || !current.isReady) {
                // 关闭当前可能存在的连接后重新建立（带重试）
                billingClient?.endConnection()
                billingClient = null
                // Four retries after the first attempt give up to five connection attempts, with
                // waits of 100, 200, 300 and 400 ms between them.
                val client = connectWithRetry(4)
                if (client != null) {
                    billingClient = client
                }
                client
            } else {
                // 如果已有连接且正常，直接返回
                billingClient
            }
        }
    }

    /**
     * 启动一次性商品购买流程
     */
    suspend fun launchPurchaseFlow(activity: FragmentActivity, item: SkuProductDetail) {
        // Builds params for a single product; an offer token is set only when the details carry
        // one-time offer details with a token.
        val flowBuilder = BillingFlowParams.newBuilder()
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        val details = item.productDetails
        paramsBuilder.setProductDetails(details)
        if (details.oneTimePurchaseOfferDetails != null) {
            val oneTimeToken = details.oneTimePurchaseOfferDetails.offerToken
            if (oneTimeToken != null) {
                paramsBuilder.setOfferToken(oneTimeToken)
            }
        }
        // build() throws NullPointerException without product details, or for a subscription
        // without an offer token.
        flowBuilder.setProductDetailsParamsList(listOf(paramsBuilder.build()))
        val flowParams = flowBuilder.build()

        // launchBillingFlow has to be called on the main thread, so the call switches to
        // Dispatchers.Main; when no client could be connected the result is null and logResult
        // logs null values.
        val result = withContext(Dispatchers.Main) {
            getConnectedClient()?.launchBillingFlow(activity, flowParams)
        }
        logResult("launchBillingFlow", result)
    }

    /**
     * 启动订阅商品购买流程
     */
    suspend fun launchSubscriptionFlow(
        activity: FragmentActivity,
        item: SkuOffer,
        oldPaySkus: Array<String>
    ) {
        // Current subscriptions are read first so the account id and any old purchase token come
        // from live data; a failed query leaves purchases null, which skips both lookups.
        val purchases = queryPurchases("subs")
        // 沿用当前商品已有订阅的 obfuscatedAccountId
        var accountId: String? = null
        if (purchases != null) {
            val activePurchase = purchases.firstOrNull { it.hasProduct(item.productId()) }
            if (activePurchase != null) {
                val identifiers: AccountIdentifiers? = activePurchase.purchase.accountIdentifiers
                accountId = identifiers?.obfuscatedAccountId
            }
        }
        // 未获取到，则在后台获取
        if (accountId == null || accountId.length == 0) {
            accountId = withContext(Dispatchers.IO) {
                UUID.randomUUID().toString()
            }
        }

        val productId = item.productId()
        val offerDetails = item.offerDetails
        // The profile id built from these values, for example "premium-monthly" for product
        // "premium" and base plan "monthly", is what querySubscriptions and logPurchase compare to
        // map a purchase back to its offer.
        val basePlanId: String = offerDetails.basePlanId
        // obfuscatedProfileId 格式：商品ID-基础方案ID
        val profileId = productId + "-" + basePlanId
        val flowBuilder = BillingFlowParams.newBuilder()
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        val details = item.productDetails
        paramsBuilder.setProductDetails(details)
        if (details.oneTimePurchaseOfferDetails != null) {
            val oneTimeToken = details.oneTimePurchaseOfferDetails.offerToken
            if (oneTimeToken != null) {
                paramsBuilder.setOfferToken(oneTimeToken)
            }
        }
        val offerToken = offerDetails.offerToken
        // An empty subscription offer token is rejected before anything is built, and this token
        // replaces any one-time token set just above.
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        paramsBuilder.setOfferToken(offerToken)
        flowBuilder.setProductDetailsParamsList(listOf(paramsBuilder.build()))
        flowBuilder.setObfuscatedAccountId(accountId)
        flowBuilder.setObfuscatedProfileId(profileId)

        val currentPurchase = purchases?.firstOrNull { it.hasProduct(*oldPaySkus, item.productId()) }

        // A replacement is set up only when old SKUs are given and the target product is not among
        // them; the token comes from the first current purchase holding any old SKU, and with no
        // such purchase the flow launches as a plain new subscription.
        if (oldPaySkus.isNotEmpty() && !oldPaySkus.contains(item.productId())) {
            // 从旧订阅中取出购买令牌，用于替换订阅
            val oldPurchaseToken = purchases?.firstOrNull { it.hasProduct(*oldPaySkus) }?.purchase?.purchaseToken
            if (oldPurchaseToken != null) {
                val hasOldPurchase = !(TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null))
                val noExternalId = TextUtils.isEmpty(null)
                if (hasOldPurchase && !noExternalId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (!hasOldPurchase && noExternalId) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                val replaceBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                replaceBuilder.setOldPurchaseToken(oldPurchaseToken)
                flowBuilder.setSubscriptionUpdateParams(replaceBuilder.build())
            }
        }

        // As with one-time purchases, a missing client leaves the result null.
        val result = withContext(Dispatchers.Main) {
            getConnectedClient()?.launchBillingFlow(activity, flowBuilder.build())
        }
        logResult("launchBillingFlow", result)
    }

    /**
     * Makes one immediate attempt, then up to times more, waiting (attempt + 1) × 100 ms before
     * each retry; with times = 0 it is a single attempt.
     */
    suspend fun connectWithRetry(times: Int): BillingClient? {
        connectClient()?.let { return it }
        repeat(times) { attempt ->
            delay(attempt * 100 + 100L)
            val client = connectClient()
            if (client != null) return client
        }
        return null
    }

    /**
     * Each call builds a new client with its own PurchasesListener and pending-purchase support
     * for one-time products, then suspends until setup finishes; a client that is not ready
     * afterwards is ended and null is returned so no half-open connection is kept.
     */
    suspend fun connectClient(): BillingClient? {
        val pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        val appContext = context
        val updatesListener = PurchasesListener(this)
        if (appContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val client = BillingClient.newBuilder(appContext).setListener(updatesListener)
            .enablePendingPurchases(pendingParams).build()
        // Bridges the callback-based startConnection to a suspending wait: the setup callback
        // completes it and signal.await() resumes this coroutine.
        val signal = CompletableDeferred<BillingResult>()

        // 绑定 Google Play 结算服务
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // connectionEnds counts setup callbacks and connectionStarts counts started
                // connections; both live in the companion, are shared by all instances and are
                // only logged.
                connectionEnds++
                signal.complete(billingResult)
            }

            // Disconnections are not handled here; the next getConnectedClient call sees isReady
            // false and reconnects.
            override fun onBillingServiceDisconnected() {}
        })

        connectionStarts++
        Log.d(
            "DemoIabApi",
            "startConnection:start=" + connectionStarts + ",end=" + connectionEnds
        )
        // 等待连接结果
        signal.await()
        if (client.isReady) {
            return client
        }
        client.endConnection()
        return null
    }


    /**
     * 上报购买事件到 Firebase Analytics
     */
    suspend fun logPurchase(item: PurchaseItem) {
        // Only the first product of the purchase is used; a purchase with no products logs
        // nothing.
        val productId = item.purchase.products.firstOrNull() ?: return
        val purchaseToken: String = item.purchase.purchaseToken

        val bundle = Bundle().apply {
            putString("transaction_id", purchaseToken)
        }

        // A first product id different from this string resource is treated as a one-time product
        // and looked up in loadProducts; otherwise the purchase is matched to a subscription offer
        // by its profile id.
        if (productId != owner.getString(2131952857)) {
            // If the loaded data is null or nothing matches, the method returns without logging an
            // event.
            val data = owner.loadProducts() ?: return
            val product = data.firstOrNull { productId == it.detail.productId() } ?: return
            // 添加商品信息
            bundle.putString("item_id", productId)
            val detail = product.detail
            // Prices are held in micros, so 4,990,000 becomes 4.99; the currency falls back to
            // "USD" when the product has no one-time offer details.
            bundle.putDouble("value", detail.priceMicros() / 1e6)
            bundle.putString("currency", detail.productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD")
            FirebaseAnalytics.getInstance(owner.context as Context)
                .logEvent("purchase", bundle)
        } else {
            val data = owner.loadSubscriptions() ?: return
            val product = data.firstOrNull {
                val identifiers: AccountIdentifiers? = item.purchase.accountIdentifiers
                val profileId = identifiers?.obfuscatedProfileId
                val offer = it.offer
                val basePlanId: String = offer.offerDetails.basePlanId
                profileId == offer.productId() + "-" + basePlanId
            } ?: return

            val identifiers: AccountIdentifiers? = item.purchase.accountIdentifiers
            val profileId = identifiers?.obfuscatedProfileId
            // 添加商品信息
            bundle.putString("item_id", profileId!!)
            val offer = product.offer
            bundle.putDouble("value", offer.priceMicros() / 1e6)
            // The currency of a subscription is taken from the first pricing phase of the matched
            // offer.
            val currency: String = offer.pricingPhases().first().priceCurrencyCode
            bundle.putString("currency", currency)

            FirebaseAnalytics.getInstance(owner.context as Context)
                .logEvent("purchase", bundle)
        }
    }

    /**
     * Returns an empty list for no SKUs or no details, null when the detail query fails, and
     * otherwise one entry per product paired with the first purchase containing it; a failed
     * purchase query counts as no purchases.
     */
    suspend fun queryInAppProducts(
        skuList: Array<String>
    ): List<SkuProductDetail>? {
        if (skuList.isEmpty()) return emptyList()

        val params = skuList.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType("inapp")
                .build()
        }

        // 2. 查询商品详情
        val productList = queryProductDetails(params) ?: return null

        if (productList.isEmpty()) return emptyList()

        // 3. 查询已购买项目
        val purchaseList = queryPurchases("inapp") ?: emptyList()

        // 4. 合并结果生成SkuProductDetail列表
        return productList.map { product ->
            // 4.1 查找包含该商品ID的购买记录
            val purchaseMatch = purchaseList.firstOrNull {
                it.hasProduct(product.productId)
            }

            SkuProductDetail(
                productDetails = product,
                purchase = purchaseMatch
            )
        }
    }

    /**
     * 查询商品详情
     */
    suspend fun queryProductDetails(
        productList: List<QueryProductDetailsParams.Product>
    ): List<ProductDetails>? {
        if (productList.isEmpty()) throw IllegalArgumentException("演示内购:产品列表为empty")
        // setProductList rejects an empty list and products of two types (play_pass_subs may be
        // mixed with one other type).
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()

        // The query runs on Dispatchers.IO; a null result, which happens when no client is
        // connected, and any response code other than 0 both make the method return null.
        val productDetailsResult =
            withContext(Dispatchers.IO) { getConnectedClient()?.queryProductDetails(params) }
        logResult("queryProductDetails", productDetailsResult?.billingResult)
        if (productDetailsResult != null) {
            val billingResult = productDetailsResult.billingResult
            if (billingResult != null && billingResult.responseCode == 0) {
                return productDetailsResult.productDetailsList
            }
        }
        return null
    }

    /**
     * 查询购买记录，并确认尚未确认的订单
     */
    suspend fun queryPurchases(type: String?): List<PurchaseItem>? {
        // A null type throws; after that the method returns null when no client is connected or
        // the response code is not 0.
        if (type == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        val client = getConnectedClient()
        val result: PurchasesResult? = client?.queryPurchasesAsync(params)
        logResult("queryPurchasesAsync", result?.billingResult)

        val billingResult = result?.billingResult
        if (result == null || billingResult == null || billingResult.responseCode != 0) {
            return null
        }
        // Each filter parses the raw purchase JSON again; a missing purchaseState defaults to 1
        // and is kept, and a missing acknowledged flag counts as acknowledged, so such purchases
        // are never acknowledged here.
        val availablePurchases = result.purchasesList.map { PurchaseItem(it) }
        // 2. 过滤掉 purchaseState 为 4 的订单
        val pendingPurchases = availablePurchases.filter { purchase ->
            JSONObject(purchase.purchase.originalJson)
                .optInt("purchaseState", 1) != 4
        }
        // 3. 过滤未确认的订单
        val unacknowledged = pendingPurchases.filter { purchase ->
            !JSONObject(purchase.purchase.originalJson)
                .optBoolean("acknowledged", true)
        }

        // Unacknowledged purchases are acknowledged one after another on Dispatchers.IO and the
        // acknowledge results are ignored; the returned list is the one built before
        // acknowledging.
        unacknowledged.forEach { purchase ->
            val token = purchase.purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            // 执行确认操作
            withContext(Dispatchers.IO) {
                getConnectedClient()?.acknowledgePurchase(ackParams)
            }
        }
        return pendingPurchases
    }

    /**
     * 查询订阅商品详情
     */
    suspend fun querySubscriptions(skuList: Array<String>): List<SkuOffer>? {
        // Returns null only when the detail query fails; otherwise it returns one SkuOffer for
        // each subscription offer of each product, so a product with three offers yields three
        // entries.
        if (skuList.isEmpty()) return emptyList()
        // 1. 构建SKU查询参数
        val params = skuList.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType("subs")
                .build()
        }

        // 2. 查询商品详情
        val productList = queryProductDetails(params) ?: return null

        if (productList.isEmpty()) return emptyList()

        // 3. 查询已购买项目
        val purchaseList = queryPurchases("subs") ?: emptyList()

        // 4. 合并所有商品和优惠选项
        return productList.flatMap { product ->
            // 4.1 获取商品的所有优惠方案
            val offers = product.subscriptionOfferDetails

            // 4.2 当存在优惠方案时，为每个方案创建一个条目
            if (offers != null) {
                val entries = ArrayList<SkuOffer>()
                for (offer in offers) {
                    val productId: String = product.productId
                    val basePlanId: String = offer.basePlanId
                    // 包含该商品，且 obfuscatedProfileId 为空或与"商品ID-基础方案ID"一致的购买记录
                    val purchaseMatch = purchaseList.firstOrNull { purchaseItem ->
                        if (purchaseItem.hasProduct(productId)) {
                            val purchase = purchaseItem.purchase
                            val identifiers: AccountIdentifiers? = purchase.accountIdentifiers
                            val profileId = identifiers?.obfuscatedProfileId
                            // A purchase without a profile id marks every offer of its product as
                            // purchased, while one with profile id "gold-yearly" marks only the
                            // offer of product "gold" whose base plan is "yearly".
                            if (profileId == null || profileId.length == 0) {
                                true
                            } else {
                                profileId == productId + "-" + basePlanId
                            }
                        } else {
                            false
                        }
                    }
                    // Products whose subscriptionOfferDetails is null produce no entries at all.
                    entries.add(
                        SkuOffer(
                            productDetails = product,
                            offerDetails = offer,
                            isPurchased = purchaseMatch != null
                        )
                    )
                }
                entries
            } else {
                // 无优惠方案时不产生条目
                emptyList()
            }
        }
    }


    /**
     * 恢复购买并更新会员状态
     */
    suspend fun restorePurchases() {
        // If either purchase query fails the method returns before touching the VIP state, so a
        // failed query leaves the stored flags as they were.
        val subs = queryPurchases("subs") ?: return
        val inApps = queryPurchases("inapp") ?: return
        val list = subs + inApps
        val isVip = ResourceHolder.isVip(owner, list)
        val preferences = ResourceHolder.prefsStore(owner).prefs as SharedPreferences
        // The new state is published to VipManager.vipState before the preferences are written.
        VipManager.vipState.value = isVip

        with(preferences.edit())
        {
            // isVipNow is written only when it changes, while isVipBefore is set once and never
            // cleared by this method.
            if (isVip != preferences.getBoolean("isVipNow", false)) {
                putBoolean("isVipNow", isVip)
            }
            if (isVip && !preferences.getBoolean("isVipBefore", false)) {
                putBoolean("isVipBefore", true)
            }
            apply()
        }
        // Only the product ids of the restored purchases are collected, and only for the debug
        // log.
        val purchases = (subs + inApps).flatMap {
            it.purchase.products
        }

        Log.d("DemoIabApi", "restorePurchase: $purchases")
    }

    /** The periodic refresh: re-reads the purchases and stores the VIP state. */
    fun refresh() = runBlocking { restorePurchases() }

    private fun logResult(tag: String, result: BillingResult?) {
        // A null result logs as "null null", which is what the flows log when no client connected.
        Log.d("DemoIabApi", "$tag: ${result?.responseCode} ${result?.debugMessage}")
    }

    companion object {
        var connectionStarts = 0
        var connectionEnds = 0

        @Volatile
        private var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(application: Application): BillingManager =
            instance?.takeIf { it.context === application } ?: synchronized(this) {
                BillingManager(ResourceHolder(application), application).also { instance = it }
            }
    }
}
