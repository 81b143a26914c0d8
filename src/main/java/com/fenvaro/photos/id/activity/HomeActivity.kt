package com.fenvaro.photos.id.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import androidx.startup.AppInitializer
import app.imageview.MessageHandler
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer
import idphoto.database.schema.ItemSink
import androidx.appcompat.app.AppCompatActivity
import app.idphoto.di.ApplicationComponent
import app.idphoto.di.ComponentFactory
import app.idphoto.di.ScopeHolder
import app.home.ui.BackPressCallback
import app.ads.promotion.AdsManager
import com.fenvaro.photos.id.R
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hosts the navigation graph whose start is the home screen. Its component builds the components
 * of the fragments on BaseFragment.
 */
class HomeActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var initialized = false

    /** The saved photos' rows, read by the start cleanup (MessageHandler kind 3). */
    lateinit var mDao: ItemSink

    val component by lazy {
        val parent = (application as GeneratedComponentManager<*>).generatedComponent() as ApplicationComponent
        ComponentFactory(parent, ScopeHolder(parent))
    }

    init {
        // Injects once when the context becomes available, as a Hilt activity does.
        addOnContextAvailableListener { BackPressCallback(this, 0).handleBack(this) }
    }

    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        mDao = (AppInitializer.getInstance(this)
            .initializeComponent(IDPhotoDatabaseInitializer::class.java) as IDPhotoDatabase).itemSink()
        // On each start, rows whose image files are gone are deleted (message 1 of MessageHandler
        // kind 3), off the main thread as the database asks.
        val cleanup = HandlerThread("HomeStartCleanup").apply { start() }
        Handler(cleanup.looper, MessageHandler(3, this)).sendEmptyMessage(1)
        cleanup.quitSafely()
        // The first interstitial is loaded here; each one shown loads the next as it closes.
        AdsManager.instanceHolder.getInstance(application).loadInterstitial(this)
        // The first-run guide shows until it is finished, which stores appFirstStart = false in
        // the preferences named after the package.
        if (savedInstanceState == null &&
            getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("appFirstStart", true)) {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(R.id.startGuideFragment)
        }
    }
}
