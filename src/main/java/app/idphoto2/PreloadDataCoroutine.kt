/*
 * Runs two loads in parallel, then compares the saved language with the system language. On a
 * change it flags every list and loader for reload and stores the new language. Next it runs two
 * more loads alongside LaunchLoadersCoroutine on the IO dispatcher. When all have finished, it
 * marks the view model loaded and ready, and reports the language result through the shared Ref.
 */
package app.idphoto2

import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 预加载数据
 */
class PreloadDataCoroutine(
    private val languageChangedRef: Ref.BooleanRef,
    private val viewModel: PortraitSegViewModel,
    private val startTime: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val firstLoad = scope.async(block = h(viewModel))
        val secondLoad = scope.async(block = j_2(viewModel))
        firstLoad.await()
        secondLoad.await()

        // The saved language is compared with the current system language
        val settings = viewModel.settings
        // Null settings count as unchanged. A missing key reads as null, which never equals a
        // language, so on first run null vs "en" gives true.
        viewModel.languageChanged = if (settings != null) {
            settings.sharedPreferences.getString(
                "key_prefs_current_language",
                null
            ) != Locale.getDefault().language
        } else {
            false
        }

        // The eight reload flags are set before the new language is stored, so the next run
        // compares against it and sees no change.
        if (viewModel.languageChanged) {
            viewModel.templateList.needsReload = true
            viewModel.categoryList.needsReload = true
            viewModel.sizeLoader.needsReload = true
            viewModel.countryLoader.needsReload = true
            viewModel.documentLoader.needsReload = true
            viewModel.backgroundLoader.needsReload = true
            viewModel.clothesLoader.needsReload = true
            viewModel.hairstyleLoader.needsReload = true
            val currentSettings = viewModel.settings
            if (currentSettings != null) {
                val editor = currentSettings.sharedPreferences.edit()
                editor.putString("key_prefs_current_language", Locale.getDefault().language)
                // apply saves asynchronously, so the value may reach disk after this coroutine
                // goes on.
                editor.apply()
            }
        }

        // The caller reads the result through the Ref after this suspend function returns.
        languageChangedRef.element = viewModel.languageChanged

        val message = "preloadData ---> Load media store success  " + (System.currentTimeMillis() - startTime)
        val thirdLoad = scope.async(block = i_2(viewModel))
        val fourthLoad = scope.async(block = k_2(viewModel))
        // withContext suspends here until LaunchLoadersCoroutine's six tasks are done; the two
        // loads started just above keep running meanwhile.
        withContext(Dispatchers.IO, LaunchLoadersCoroutine(viewModel))
        thirdLoad.await()
        fourthLoad.await()
        // Both flags are set only after all ten loads and the IO block finish; an exception before
        // this leaves them unchanged.
        viewModel.isLoaded = true
        viewModel.isReady = true
    }
}
