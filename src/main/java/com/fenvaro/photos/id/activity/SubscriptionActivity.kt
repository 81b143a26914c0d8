/*
 * Shows the subscription screen by placing a GiftSwitchCallback fragment into
 * subscription_container. The fragment receives the bottom background drawable through its
 * "background_p" argument.
 */
package com.fenvaro.photos.id.activity

import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow

import app.subscription.GiftSwitchCallback
import com.fenvaro.photos.id.R

class SubscriptionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_subscription)
        val fragment: Fragment = GiftSwitchCallback()
        val bundle = Bundle()
        bundle.putInt("background_p", R.drawable.bg_bottom_subscription)
        fragment.arguments = bundle
        // commitNow adds the fragment synchronously within onCreate. allowStateLoss keeps it from
        // throwing if the state has already been saved.
        supportFragmentManager.commitNow(allowStateLoss = true) { replace(R.id.subscription_container, fragment) }
    }
}
