/*
 * Launch screen that holds the home activity back while an app-open ad may arrive. onCreate asks
 * for the ad and posts one check runnable. Each run of the check either shows the loaded ad, opens
 * home without one, or adds delayMillis to the waited time and posts itself again. The load
 * callbacks only set isAdLoaded or showAd, so the next check decides what happens, and openHome
 * sets homeOpened so home starts once.
 */
package app.launch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.AppOpenAdManager
import app.application.AdApplication
import callbacks.AdLoadCallback
import net.fenvaro.android.xmlparser.application.AbstractApplication
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.activity.HomeActivity

/**
 * The launch screen. It waits for an app-open ad at most timeoutMillis, checking every
 * delayMillis, then opens the home activity once the ad has shown or the wait is over. The ad is
 * asked for when the application allows app-open ads; a failed load ends the wait.
 */
open class BottomSheetView : AppCompatActivity() {
    var showAd = false
    var isAdLoaded = false
    var timeoutMillis = 0L
    var delayMillis = 0L
    var adShown = false
    var adSkipped = false

    val appOpenAdManager = AppOpenAdManager()
    private val handler = Handler(Looper.getMainLooper())
    private var waitedMillis = 0L
    private var homeOpened = false

    private val check = object : Runnable {
        override fun run() {
            if (isFinishing || homeOpened) {
                return
            }
            if (showAd && isAdLoaded && !adShown) {
                adShown = true
                appOpenAdManager.ad?.b(this@BottomSheetView)
                openHome()
            } else if (!showAd || waitedMillis >= timeoutMillis) {
                adSkipped = true
                openHome()
            } else {
                waitedMillis += delayMillis
                handler.postDelayed(this, delayMillis)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        val app = application
        if (app is AdApplication && (app as AbstractApplication).b()) {
            showAd = true
            appOpenAdManager.isLoading = true
            appOpenAdManager.requestAd(this, object : AdLoadCallback {
                override fun onSuccess(ad: Any?) {
                    isAdLoaded = appOpenAdManager.isAdAvailable(this@BottomSheetView)
                }

                override fun onFailure(error: String) {
                    showAd = false
                }
            })
        }
        handler.postDelayed(check, delayMillis)
    }

    override fun onDestroy() {
        // Dropping the pending check stops it from starting home after this screen is gone.
        handler.removeCallbacks(check)
        super.onDestroy()
    }

    fun openHome() {
        homeOpened = true
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
