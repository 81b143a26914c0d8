package com.fenvaro.photos.id.subscriber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.SubscriptionListener
import subscription.BillingHolder

class SubscriptionListenerObserver(
    private val manager: BillingHolder,
    private val listener: SubscriptionListener
) :
    DefaultLifecycleObserver {

    /**
     * Unregisters the listener when the owner is destroyed, so the holder stops referencing it.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        manager.listeners.remove(listener)
    }
}
