package billing.purchase

import android.app.Activity
import app.billing.BillingManager
import com.android.billingclient.api.c_2
import com.google.android.gms.internal.ads.Dc_2

/**
 * Returns null without launching anything when no connected client is available.
 */
suspend fun BillingManager.launchBillingFlow(activity: Activity, flowParams: Dc_2): c_2? =
    getConnectedClient()?.b(
        activity,
        flowParams.c()
    )
