package loader

import android.content.Context
import com.tencent.mmkv.MMKV

/** Loads MMKV's native library for the app's context. */
class LibraryLoader(val context: Context) : MMKV.LibLoader {
    override fun loadLibrary(libName: String) {
        System.loadLibrary(libName)
    }
}
