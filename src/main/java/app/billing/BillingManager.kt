package app.billing

import acknowledge.AckParams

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

import billingflow.UpdateParamsBuilder

import callbacks.SetupCallback

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.a_2
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.p_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.s_2
import com.google.android.gms.internal.ads.Dc_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.firebase.analytics.FirebaseAnalytics

import common.ParamsBuilder
import common.ProductBuilder
import common.RequestHolder
import common.ResourceHolder

import identifiers.AccountIds

import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import orders.PurchaseItem

import products.SkuOffer
import products.SkuProductDetail

import purchasequery.PurchasesQueryBuilder

import purchases.PurchasesListener

import query.DetailsQueryBuilder

import sync.SetupSignal

import tasks.QueryPurchasesTask

import timeouts.TimeoutTask

import upgrade.UpdateParams

class BillingManager(
    val owner: ResourceHolder,
    context: Context
) {
    /**
     * Only the application context is kept, because this manager outlives any single activity.
     */
    val context = context.applicationContext
    var billingClient: a_2? = null

    val mutex = Mutex()

    suspend fun getConnectedClient(): a_2? {
        return mutex.withLock {
            val current = billingClient
            // A missing or no-longer-ready client is rebuilt while the mutex is held, so
            // concurrent callers share one reconnect instead of each opening its own client.
            if (current == null || !current.isReady) {
                // 关闭当前可能存在的连接后重新建立（带重试）
                billingClient?.let { com.bumptech.glide.f_2.a(it) }
                billingClient = null
                // One attempt plus four retries. When all of them fail, null is returned and
                // billingClient stays null, so the next call tries again from scratch.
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
        val flowBuilder = Dc_2(11, false)
        val updateBuilder = UpdateParamsBuilder()
        updateBuilder.isDefault = true
        flowBuilder.p0 = updateBuilder
        val paramsBuilder = ParamsBuilder(27, false)
        val details = item.productDetails
        paramsBuilder.productDetails = details
        if (details.oneTimePurchaseOfferDetails != null) {
            // The one-time offer token is copied only when it is present. A subscription product
            // without a token is rejected just below.
            val oneTimeToken = details.oneTimePurchaseOfferDetails.d
            if (oneTimeToken != null) {
                paramsBuilder.offerToken = oneTimeToken
            }
        }
        val checkedDetails = paramsBuilder.productDetails as ProductDetails?
            ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        if (checkedDetails.subscriptionOfferDetails != null && paramsBuilder.offerToken as String? == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        flowBuilder.o0 = ArrayList(listOf(com.android.billingclient.api.b_2(paramsBuilder)))
        val flowParams = flowBuilder.c()

        // launchBillingFlow is called on the main thread, because it opens UI on top of activity.
        val result = withContext(Dispatchers.Main) {
            getConnectedClient()?.launchBillingFlow(activity, flowParams)
        }
        com.bumptech.glide.f_2.b("launchBillingFlow", result)
    }

    /**
     * 启动订阅商品购买流程
     */
    suspend fun launchSubscriptionFlow(
        activity: FragmentActivity,
        item: SkuOffer,
        oldPaySkus: Array<String>
    ) {
        // This query also acknowledges any unacknowledged subscriptions as a side effect.
        val purchases = queryPurchases("subs")
        // 沿用当前商品已有订阅的 obfuscatedAccountId
        var accountId: String? = null
        if (purchases != null) {
            val activePurchase = purchases.firstOrNull { it.hasProduct(item.productId()) }
            if (activePurchase != null) {
                val json = activePurchase.purchase.c
                val obfuscatedAccountId = json.optString("obfuscatedAccountId")
                val obfuscatedProfileId = json.optString("obfuscatedProfileId")
                val identifiers = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                    null
                } else {
                    AccountIds(obfuscatedAccountId, obfuscatedProfileId, 1)
                }
                accountId = identifiers?.accountId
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
        val basePlanId: String = offerDetails.basePlanId
        // obfuscatedProfileId 格式：商品ID-基础方案ID
        val profileId = productId + "-" + basePlanId
        val flowBuilder = Dc_2(11, false)
        val updateBuilder = UpdateParamsBuilder()
        updateBuilder.isDefault = true
        flowBuilder.p0 = updateBuilder
        val paramsBuilder = ParamsBuilder(27, false)
        val details = item.productDetails
        paramsBuilder.productDetails = details
        if (details.oneTimePurchaseOfferDetails != null) {
            val oneTimeToken = details.oneTimePurchaseOfferDetails.d
            if (oneTimeToken != null) {
                paramsBuilder.offerToken = oneTimeToken
            }
        }
        val offerToken = offerDetails.offerToken
        // The subscription offer's token replaces any one-time token set above, and it must not be
        // empty.
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        paramsBuilder.offerToken = offerToken
        val checkedDetails = paramsBuilder.productDetails as ProductDetails?
            ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        if (checkedDetails.subscriptionOfferDetails != null && offerToken == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.")
        }
        flowBuilder.o0 = ArrayList(listOf(com.android.billingclient.api.b_2(paramsBuilder)))
        flowBuilder.Y = accountId
        flowBuilder.Z = profileId

        val currentPurchase = purchases?.firstOrNull { it.hasProduct(*oldPaySkus, item.productId()) }

        // A replacement is set up only when old SKUs are given and the target is not one of them.
        // Otherwise the default update params from above stay in place.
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
                val updateParams = UpdateParams()
                updateParams.oldPurchaseToken = oldPurchaseToken
                val replaceBuilder = UpdateParamsBuilder()
                replaceBuilder.oldPurchaseToken = updateParams.oldPurchaseToken
                // This replaces the default builder assigned earlier, so only the old-token params
                // reach the flow.
                flowBuilder.p0 = replaceBuilder
            }
        }

        val result = withContext(Dispatchers.Main) {
            getConnectedClient()?.launchBillingFlow(activity, flowBuilder.c())
        }
        com.bumptech.glide.f_2.b("launchBillingFlow", result)
    }

    suspend fun connectWithRetry(times: Int): a_2? {
        connectClient()?.let { return it }
        // The waits grow by 100 ms per retry: 100, 200, 300 and 400 ms, which is at most 1 s of
        // waiting across the four retries.
        repeat(times) { attempt ->
            delay(attempt * 100 + 100L)
            val client = connectClient()
            if (client != null) return client
        }
        return null
    }

    suspend fun connectClient(): a_2? {
        val pendingParams = com.android.billingclient.api.d_2(0)
        val appContext = context
        val updatesListener = PurchasesListener(this)
        val choiceListener = PurchasesListener(this)
        if (appContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Every call builds a new client, so a failed one is never reused.
        val client = a_2(pendingParams, appContext, updatesListener, choiceListener)
        val signal = SetupSignal(9)
        val setupCallback = SetupCallback(28, signal)

        // 绑定 Google Play 结算服务
        run {
            if (client.isReady) {
                o_2.d("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.h(q_2.c(6))
                setupCallback.onSetupFinished(s_2.i)
            } else if (client.a == 1) {
                o_2.e("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = s_2.d
                client.g(q_2.a(37, 6, result))
                setupCallback.onSetupFinished(result)
            } else if (client.a == 3) {
                o_2.e(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val result = s_2.j
                client.g(q_2.a(38, 6, result))
                setupCallback.onSetupFinished(result)
            } else {
                // a is set to 1 before binding and back to 0 when binding fails. The two checks
                // above use it to refuse a second setup on the same client.
                client.a = 1
                o_2.d("BillingClient", "Starting in-app billing setup.")
                client.h = p_2(client, setupCallback)
                // The bind intent is made explicit below, and only a service whose package is
                // com.android.vending is accepted.
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                // Failure codes: 41 when no service resolves, 1 when the match has no serviceInfo,
                // 40 for a foreign package, and 39 when bindService refuses.
                var errorCode = 41
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val explicitIntent = Intent(intent)
                            explicitIntent.setComponent(component)
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b)
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success this returns early,
                            // skipping the failure report below; the setup result arrives later
                            // through client.h.
                            if (client.e.bindService(explicitIntent, client.h, 1)) {
                                o_2.d("BillingClient", "Service was bonded successfully.")
                                return@run
                            }
                            o_2.e("BillingClient", "Connection to Billing service is blocked.")
                            errorCode = 39
                        } else {
                            o_2.e("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    } else {
                        errorCode = 1
                    }
                }
                client.a = 0
                o_2.d("BillingClient", "Billing service unavailable on device.")
                val result = s_2.c
                client.g(q_2.a(errorCode, 6, result))
                setupCallback.onSetupFinished(result)
            }
        }

        com.bumptech.glide.f_2.t0++
        Log.d(
            "DemoIabApi",
            "startConnection:start=" + com.bumptech.glide.f_2.t0 + ",end=" + com.bumptech.glide.f_2.u0
        )
        // 等待连接结果
        signal.await()
        // A client that is still not ready after setup is released and null is returned, which
        // lets connectWithRetry move on to its next attempt.
        if (client.isReady) {
            return client
        }
        com.bumptech.glide.f_2.a(client)
        return null
    }


    /**
     * 上报购买事件到 Firebase Analytics
     */
    suspend fun logPurchase(item: PurchaseItem) {
        // Only the first product of the purchase is logged. A purchase with no products logs
        // nothing.
        val productId = item.purchase.products.firstOrNull() ?: return
        val purchaseToken: String = item.purchase.purchaseToken

        val bundle = Bundle().apply {
            putString("transaction_id", purchaseToken)
        }

        // A purchase whose product id equals this string resource is logged as a subscription. Any
        // other id is looked up among one-time products.
        if (productId != owner.getString(2131952857)) {
            val data = owner.loadProducts() ?: return
            val product = data.firstOrNull { productId == it.detail.productId() } ?: return
            // 添加商品信息
            bundle.putString("item_id", productId)
            val detail = product.detail
            // Prices are in micros, so 1990000 becomes 1.99.
            bundle.putDouble("value", detail.priceMicros() / 1e6)
            // Falls back to "USD" when the product has no one-time offer.
            bundle.putString("currency", detail.productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD")
            FirebaseAnalytics.getInstance(owner.context as Context)
                .logEvent("purchase", bundle)
        } else {
            val data = owner.loadSubscriptions() ?: return
            val product = data.firstOrNull {
                val json = item.purchase.c
                val obfuscatedAccountId = json.optString("obfuscatedAccountId")
                val obfuscatedProfileId = json.optString("obfuscatedProfileId")
                val identifiers = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                    null
                } else {
                    AccountIds(obfuscatedAccountId, obfuscatedProfileId, 1)
                }
                val profileId = identifiers?.profileId
                val offer = it.offer
                val basePlanId: String = offer.offerDetails.basePlanId
                profileId == offer.productId() + "-" + basePlanId
            } ?: return

            val json = item.purchase.c
            val obfuscatedAccountId = json.optString("obfuscatedAccountId")
            val obfuscatedProfileId = json.optString("obfuscatedProfileId")
            val identifiers = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                null
            } else {
                AccountIds(obfuscatedAccountId, obfuscatedProfileId, 1)
            }
            val profileId = identifiers?.profileId
            // 添加商品信息
            bundle.putString("item_id", profileId!!)
            val offer = product.offer
            bundle.putDouble("value", offer.priceMicros() / 1e6)
            // first() throws if the offer has no pricing phases.
            val currency: String = offer.pricingPhases().first().priceCurrencyCode
            bundle.putString("currency", currency)

            FirebaseAnalytics.getInstance(owner.context as Context)
                .logEvent("purchase", bundle)
        }
    }

    suspend fun queryInAppProducts(
        skuList: Array<String>
    ): List<SkuProductDetail>? {
        // An empty SKU list returns an empty list without calling the billing service. null means
        // the query itself failed.
        if (skuList.isEmpty()) return emptyList()

        val params = skuList.map { sku ->
            val builder = ProductBuilder(27)
            builder.productId = sku
            builder.productType = "inapp"
            builder.build()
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
        productList: List<com.android.billingclient.api.k_2>
    ): List<ProductDetails>? {
        if (productList.isEmpty()) throw IllegalArgumentException("演示内购:产品列表为empty")
        val queryBuilder = DetailsQueryBuilder(26, false)
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val types = HashSet<String>()
        for (product in productList) {
            // play_pass_subs products are left out of the type check and may be mixed with one
            // other type. Any two other types are rejected.
            if ("play_pass_subs" != product.b) {
                types.add(product.b)
            }
        }
        if (types.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryBuilder.products = com.google.android.gms.internal.play_billing.e_2.p(productList)
        val params = RequestHolder(queryBuilder)

        val productDetailsResult =
            withContext(Dispatchers.IO) { getConnectedClient()?.queryProductDetails(params) }
        com.bumptech.glide.f_2.b("queryProductDetails", productDetailsResult?.billingResult)
        if (productDetailsResult != null) {
            val billingResult = productDetailsResult.billingResult
            // Only response code 0 (OK) yields the list. Any other code, or no client, returns
            // null.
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
        val queryBuilder = PurchasesQueryBuilder(1)
        queryBuilder.productType = type
        if (type == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        val params = com.android.billingclient.api.l_2(queryBuilder)
        val client = getConnectedClient()
        val result: PurchasesResult?
        if (client == null) {
            result = null
        } else {
            // 通过回调把查询结果交给 deferred
            val deferred = CompletableDeferred<PurchasesResult>()
            val listener = RequestHolder(25, false)
            listener.deferred = deferred
            val productType = params.a
            if (!client.isReady) {
                val billingResult = s_2.j
                client.g(q_2.a(2, 9, billingResult))
                listener.onResult(billingResult, com.google.android.gms.internal.play_billing.h.p0)
            } else if (TextUtils.isEmpty(productType)) {
                o_2.e("BillingClient", "Please provide a valid product type.")
                val billingResult = s_2.e
                client.g(q_2.a(50, 9, billingResult))
                listener.onResult(billingResult, com.google.android.gms.internal.play_billing.h.p0)
            } else if (client.f(
                    QueryPurchasesTask(client, productType, listener),
                    30000L,
                    TimeoutTask(client, 10, listener),
                    client.c()
                ) == null
            ) {
                val billingResult = client.e()
                client.g(q_2.a(25, 9, billingResult))
                listener.onResult(billingResult, com.google.android.gms.internal.play_billing.h.p0)
            }
            result = deferred.await()
        }
        com.bumptech.glide.f_2.b("queryPurchasesAsync", result?.billingResult)

        val billingResult = result?.billingResult
        if (result == null || billingResult == null || billingResult.responseCode != 0) {
            return null
        }
        val availablePurchases = result.purchasesList.map { PurchaseItem(it) }
        // 2. 过滤掉 purchaseState 为 4 的订单
        val pendingPurchases = availablePurchases.filter { purchase ->
            purchase.purchase.c
                .optInt("purchaseState", 1) != 4
        }
        // 3. 过滤未确认的订单
        val unacknowledged = pendingPurchases.filter { purchase ->
            !purchase.purchase.c
                .optBoolean("acknowledged", true)
        }

        // Acknowledgements run one by one and their results are ignored. A purchase without a
        // token throws and stops the remaining ones.
        unacknowledged.forEach { purchase ->
            val token = purchase.purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val ackParams = AckParams(1)
            ackParams.purchaseToken = token
            // 执行确认操作
            withContext(Dispatchers.IO) {
                getConnectedClient()?.acknowledgePurchase(ackParams)
            }
        }
        // The returned list still includes the purchases just acknowledged.
        return pendingPurchases
    }

    /**
     * 查询订阅商品详情
     */
    suspend fun querySubscriptions(skuList: Array<String>): List<SkuOffer>? {
        // An empty SKU list returns an empty list, while a failed details query returns null.
        if (skuList.isEmpty()) return emptyList()
        // 1. 构建SKU查询参数
        val params = skuList.map { sku ->
            val builder = ProductBuilder(27)
            builder.productId = sku
            builder.productType = "subs"
            builder.build()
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
                // Each base plan and offer of a product becomes its own SkuOffer entry.
                for (offer in offers) {
                    val productId: String = product.productId
                    val basePlanId: String = offer.basePlanId
                    // 包含该商品，且 obfuscatedProfileId 为空或与"商品ID-基础方案ID"一致的购买记录
                    val purchaseMatch = purchaseList.firstOrNull { purchaseItem ->
                        if (purchaseItem.hasProduct(productId)) {
                            val purchase = purchaseItem.purchase
                            val json = purchase.c
                            val obfuscatedAccountId = json.optString("obfuscatedAccountId")
                            val obfuscatedProfileId = json.optString("obfuscatedProfileId")
                            val identifiers = if (obfuscatedAccountId == null && obfuscatedProfileId == null) {
                                null
                            } else {
                                AccountIds(obfuscatedAccountId, obfuscatedProfileId, 1)
                            }
                            val profileId = identifiers?.profileId
                            // A purchase with no profile id counts as owning every offer of its
                            // product. Otherwise it must match, for example "pro-yearly".
                            if (profileId == null || profileId.length == 0) {
                                true
                            } else {
                                val latestJson = purchase.c
                                val latestAccountId = latestJson.optString("obfuscatedAccountId")
                                val latestProfileId = latestJson.optString("obfuscatedProfileId")
                                val latestIdentifiers = if (latestAccountId == null && latestProfileId == null) {
                                    null
                                } else {
                                    AccountIds(latestAccountId, latestProfileId, 1)
                                }
                                latestIdentifiers?.profileId == productId + "-" + basePlanId
                            }
                        } else {
                            false
                        }
                    }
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
        // If either query fails, the function returns before touching preferences, so a network
        // failure never clears VIP status.
        val subs = queryPurchases("subs") ?: return
        val inApps = queryPurchases("inapp") ?: return
        val list = subs + inApps
        val isVip = ResourceHolder.isVip(owner, list)
        val preferences = ResourceHolder.prefsStore(owner).prefs as SharedPreferences

        with(preferences.edit())
        {
            // Only keys whose value changes are written. apply() saves them asynchronously.
            if (isVip != preferences.getBoolean("isVipNow", false)) {
                putBoolean("isVipNow", isVip)
            }
            // isVipBefore is only ever set to true here and is never cleared.
            if (isVip && !preferences.getBoolean("isVipBefore", false)) {
                putBoolean("isVipBefore", true)
            }
            apply()
        }
        val purchases = (subs + inApps).flatMap {
            it.purchase.products
        }

        Log.d("DemoIabApi", "restorePurchase: $purchases")
    }

}
