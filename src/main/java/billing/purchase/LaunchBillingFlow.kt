/*
 * Starts the billing flow from the given activity on the connected client, returning null when
 * getConnectedClient yields none.
 */
package billing.purchase

import android.app.Activity
import app.billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult

suspend fun BillingManager.launchBillingFlow(activity: Activity, flowParams: BillingFlowParams): BillingResult? =
    getConnectedClient()?.launchBillingFlow(
        activity,
        flowParams
    )
