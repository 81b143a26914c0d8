package com.fenvaro.photos.id.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.idphoto.di.ApplicationComponent
import app.idphoto.di.ComponentFactory
import app.idphoto.di.ScopeHolder
import app.home.ui.BackPressCallback
import com.fenvaro.photos.id.R
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hosts the navigation graph whose start is the home screen. Its component builds the components
 * of the fragments on BaseFragment.
 */
class HomeActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var initialized = false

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
    }
}
