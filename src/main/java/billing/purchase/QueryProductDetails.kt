/*
 * Queries product details on the connected client and suspends until a TaggedDelegate completes a
 * deferred. Branches that cannot dispatch report their result together with an empty list.
 * Otherwise the DispatchCallable or DispatchRunnable handed to client.f delivers it.
 */
package billing.purchase

import app.billing.BillingManager
import app.capture.TaggedDelegate
import app.tasks2.DispatchRunnable
import com.android.billingclient.api.i_2
import com.android.billingclient.api.q_2
import com.android.billingclient.api.s_2
import com.google.android.gms.internal.play_billing.o_2
import coroutines.Coroutines
import store.ProductDetailsQuery
import tasks.DispatchCallable

suspend fun BillingManager.queryProductDetails(params: ProductDetailsQuery): i_2? {
    // Without a client this returns null at once, creating no deferred or listener.
    val client = getConnectedClient() ?: return null
    val deferred = Coroutines.createDeferred()
    // The listener is bound before branching, so each onProductDetails call resumes the await.
    val listener = TaggedDelegate(26, false)
    listener.deferred = deferred
    if (!client.a()) {
        val result = s_2.j
        client.g(q_2.a(2, 7, result))
        listener.onProductDetails(result, ArrayList())
    } else if (!client.p) {
        o_2.e("BillingClient", "Querying product details is not supported.")
        val result = s_2.o
        client.g(q_2.a(20, 7, result))
        listener.onProductDetails(result, ArrayList())
    } else if (client.f(
            DispatchCallable(client, params, listener, 3),
            30000L,
            DispatchRunnable(client, 11, listener),
            client.c()
        ) == null
    ) {
        // client.f returned null, so nothing will complete the deferred unless it is done here.
        val result = client.e()
        client.g(q_2.a(25, 7, result))
        listener.onProductDetails(result, ArrayList())
    }
    return deferred.await() as i_2?
}
