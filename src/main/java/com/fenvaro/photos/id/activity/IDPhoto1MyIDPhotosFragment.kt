/*
 * After data changes, finds the last NativeAdView among adContainer's children and slides it in
 * with slide_in_down, with AnimationEndHandler attached as the animation listener. When there is
 * no container or no native ad child, nothing happens.
 */
package com.fenvaro.photos.id.activity

import app.home.ui.AnimationEndHandler
import app.home.ui.PhotoSelectionFragment

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.google.android.gms.ads.nativead.NativeAdView
import com.fenvaro.photos.id.R

class IDPhoto1MyIDPhotosFragment : PhotoSelectionFragment() {
    override fun onDataChanged() {
        adContainer?.let { frameLayout ->
            val nativeAdView = (0 until frameLayout.childCount).mapNotNull { index ->
                val adView = frameLayout.getChildAt(index)
                if (adView is NativeAdView) adView else null
            }.lastOrNull()

            nativeAdView?.let { adView ->
                val animation = AnimationUtils.loadAnimation(frameLayout.context, R.anim.slide_in_down)
                animation.setAnimationListener(AnimationEndHandler(frameLayout, 0))
                adView.startAnimation(animation)
            }
        }
    }
}
