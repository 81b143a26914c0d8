/*
 * Removes the given listener from the holder's listeners when the observed lifecycle is destroyed,
 * so the holder no longer references it afterwards.
 */
package com.fenvaro.photos.id.subscriber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.BillingListener as SubscriptionListener
import billing.BillingHolder

class SubscriptionListenerObserver(
    private val manager: BillingHolder,
    private val listener: SubscriptionListener
) :
    DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        manager.listeners.remove(listener)
    }
}
