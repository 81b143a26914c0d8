package app.idphoto3

import app.datastore.DispatchCollector

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveEventFlow(
    private val fragment: IDPhotoEditorFragment,
) {

    suspend operator fun invoke() {
        // Suspends for as long as the calling coroutine collects, with no lifecycle gating.
        fragment.addonViewModel.eventFlowRef.collect(
            DispatchCollector(6, fragment)
        )
    }
}
