/*
 * Acknowledges a purchase through the connected client and calls logPurchase only when the
 * result's a field equals 0. The call suspends on a deferred that a TaggedHolder listener
 * completes. Each early branch passes its result from s_2 or client.e() straight to that listener.
 * The dispatched path leaves completion to the callable or runnable handed to client.f. Without a
 * connected client the result is null, f_2.b still receives it, and nothing is logged.
 */
package billing.purchase

import android.text.TextUtils
import app.billing.BillingManager
import app.holder.TaggedHolder
import app.tasks2.DispatchRunnable
import com.android.billingclient.api.c_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.s_2
import com.bumptech.glide.f_2
import com.google.android.gms.internal.play_billing.o_2
import coroutines.Coroutines
import model.PurchaseWrapper
import requests.PurchaseParams
import tasks.DispatchCallable

suspend fun BillingManager.acknowledgePurchase(params: PurchaseParams, purchase: PurchaseWrapper) {
    val client = getConnectedClient()
    val responseResult = if (client != null) {
        val deferred = Coroutines.createDeferred()
        // The listener is bound to the deferred before any branch runs, so every onResult call
        // below ends the await at the end of the if-chain.
        val listener = TaggedHolder(28)
        listener.deferred = deferred
        if (!client.a()) {
            val result = s_2.j
            client.g(q_2.a(2, 3, result))
            listener.onResult(result)
        } else if (TextUtils.isEmpty(params.purchaseToken)) {
            o_2.e("BillingClient", "Please provide a valid purchase token.")
            val result = s_2.g
            client.g(q_2.a(26, 3, result))
            listener.onResult(result)
        } else if (!client.l) {
            val result = s_2.b
            client.g(q_2.a(27, 3, result))
            listener.onResult(result)
        } else if (client.f(
                DispatchCallable(client, params, listener, 6),
                30000L,
                DispatchRunnable(client, 12, listener),
                client.c()
            ) == null
        ) {
            // A null from client.f means nothing was scheduled. The listener is completed here,
            // otherwise the await would never resume.
            val result = client.e()
            client.g(q_2.a(25, 3, result))
            listener.onResult(result)
        }
        // The cast allows null, so a null completion of the deferred passes through to the check
        // below.
        deferred.await() as c_2?
    } else null
    f_2.b("acknowledgePurchase", responseResult)

    // The safe call makes a null result skip logging, the same as a non-zero a.
    if (responseResult?.a == 0) {
        logPurchase(purchase)
    }
}
