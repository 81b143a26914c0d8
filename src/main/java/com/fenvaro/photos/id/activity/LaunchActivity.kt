/*
 * Sets up the launch screen with no ad loaded or shown, an 8000 ms timeout and a 200 ms delay.
 */
package com.fenvaro.photos.id.activity

import app.launch.BottomSheetView

class LaunchActivity : BottomSheetView() {
    init {
        showAd = false
        isAdLoaded = false
        timeoutMillis = 8000
        delayMillis = 200
        adShown = false
        adSkipped = false
    }
}
