package com.google.android.gms.internal.measurement

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cache.CacheKey
import app.imageview.ViewListener
import net.fenvaro.android.xmlparser.update.UpdateManager
import promo.ItemInfo

/**
 * The home screen's menu helpers: rating the app, the one update check per run, and the list of
 * promoted apps shown in the drawer.
 */
object MenuUtils {
    @JvmStatic
    var updateChecked = false

    @JvmStatic
    var updateManager: UpdateManager? = null

    /** Where the promoted-apps list is cached. */
    @JvmStatic
    var cacheDir: String? = null

    @JvmStatic
    var list: ArrayList<*> = ArrayList<Any>()
        @JvmName("assignList")
        private set

    private var listener: CacheKey? = null

    /** Drawer openings so far, and the next promoted app to show in the drawer. */
    @JvmField
    var openCount = 0

    @JvmField
    var promoIndex = 0

    @JvmField
    var promoItems: ArrayList<ItemInfo>? = null

    /** Shows one promoted app in the drawer; a tap opens its store page. */
    @JvmStatic
    fun showPromoItem(host: Activity, item: ItemInfo, layout: View, icon: ImageView, label: TextView) {
        label.text = item.title
        item.iconPath?.let { icon.setImageURI(Uri.parse(it)) }
        layout.visibility = View.VISIBLE
        layout.setOnClickListener {
            try {
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${item.packageName}")))
            } catch (e: ActivityNotFoundException) {
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${item.packageName}")))
            }
        }
    }

    /** Opens the app's store page, or its web page when no store app is there. */
    @JvmStatic
    fun rate(activity: Activity) {
        val pkg = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
        }
    }

    @JvmStatic
    fun initialize(application: Application, filesDir: String, listener: CacheKey) {
        cacheDir = "$filesDir/promotion"
        this.listener = listener
    }

    /** Loads the promoted-apps list, then runs onReady on the main thread. */
    @JvmStatic
    fun requestList(activity: FragmentActivity, onReady: ViewListener) {
        check(!activity.isFinishing) { "activity is finishing" }
        val current = ArrayList(list)
        Handler(Looper.getMainLooper()).post {
            listener?.onResult(current)
            onReady.onReady()
        }
    }

    @JvmStatic
    fun setList(result: ArrayList<*>) {
        list = result
    }

    @JvmStatic
    fun refresh(activity: FragmentActivity) {
        check(!activity.isDestroyed) { "activity is destroyed" }
        activity.invalidateOptionsMenu()
    }
}
