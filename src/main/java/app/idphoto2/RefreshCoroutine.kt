/*
 * Clears isLoading, then runs a pending reload after clearing its request flag. With no reload
 * pending, it reloads data and updates the items.
 */
package app.idphoto2

import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(private val viewModel: PortraitSegViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading = false
        if (viewModel.reloadRequested) {
            viewModel.reloadRequested = false
            viewModel.reload()
        } else {
            PortraitSegViewModel.loadData(viewModel)
            viewModel.updateItems()
        }
    }
}
