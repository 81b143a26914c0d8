/*
 * App Startup initializer that calls MMKV.initialize with the context and a LibraryLoader, and
 * declares no initializers it depends on.
 */
package com.fenvaro.photos.id.common.ui.startup

import android.content.Context
import com.tencent.mmkv.MMKV
import loader.LibraryLoader
import androidx.startup.Initializer as ComponentInitializer

class MMKVInitializer : ComponentInitializer<Unit> {

    override fun create(context: Context) {
        MMKV.initialize(context, LibraryLoader(context))
    }

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> = emptyList()

}
