/*
 * Watches the unique WorkManager work named by the cloth item's id and hands each new work status
 * to a saver while the owner is resumed.
 */
package app.cloth

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.work.WorkManager
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ObserveClothPreviewCoroutine(
    private val viewModel: AutoClothViewModel,
    private val item: ClothItem,
    private val owner: LifecycleOwner,
) {
    suspend operator fun invoke() {
        val application = viewModel.getApplication<Application>()
        val workManager = WorkManager.getInstance(application)
        // Only the first WorkInfo is used, and empty lists are dropped. Equal consecutive statuses
        // are skipped. collectLatest cancels an unfinished save when a newer status arrives.
        // Collection pauses below RESUMED and resumes on return.
        workManager.getWorkInfosForUniqueWorkFlow(item.clothId)
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
            .map { workInfos -> workInfos.firstOrNull() }
            .filterNotNull()
            .distinctUntilChanged()
            .collectLatest(ClothItemSaver(item = item, viewModel = viewModel))
    }
}
