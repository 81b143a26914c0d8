/*
 * Passes the fragment and entry to the connected client's b method; yields null without a client.
 */
package billing.purchase

import androidx.fragment.app.y
import app.billing.BillingManager
import app.capture.ConnectionEntry
import com.android.billingclient.api.c_2

suspend fun BillingManager.launchBillingFlowFragment(fragment: y, flowParams: ConnectionEntry): c_2? =
    getConnectedClient()?.b(fragment, flowParams)
