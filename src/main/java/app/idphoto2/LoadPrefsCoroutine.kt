/*
 * Gets the settings instance for the app context from AppSettings.holder and stores it on the view
 * model. Only then does it run PortraitSegViewModel.loadData on that view model.
 */
package app.idphoto2

import app.settings.AppSettings
import kotlinx.coroutines.CoroutineScope

class LoadPrefsCoroutine(private val viewModel: PortraitSegViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val factory = AppSettings.holder
        viewModel.settings = factory.getInstance(viewModel.appContext)
        PortraitSegViewModel.loadData(viewModel)
    }
}
