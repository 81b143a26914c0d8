package app.idphoto.flow

import app.idphoto3.SpecificationsDataCollector
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.fragment.SpecificationsFragment
import kotlinx.coroutines.flow.map
import specific.SpecificGroup

/** The sizes of a group that the chosen country ("ALL" = every country) keeps. */
private fun SpecificGroup.shown(country: String): List<SpecificIDPhoto> =
    if (country == "ALL") specifics else specifics.filter { it.locale == country }

/** The size list: each non-empty group as its header followed by its sizes. */
suspend fun IdPhotoViewModel.observeSpecifics(fragment: SpecificationsFragment) {
    dataSource.map { groups ->
        val rows = ArrayList<Specific<*>>()
        @Suppress("UNCHECKED_CAST")
        for (group in groups as List<SpecificGroup>) {
            val shown = group.shown(fragment.selectedCountry)
            if (shown.isEmpty()) continue
            group.info.childrenCount = shown.size
            rows.add(group.info)
            rows.addAll(shown)
        }
        rows
    }.collect(SpecificationsDataCollector(fragment, 0))
}

/** The category tabs, each enabled when the chosen country has sizes in it. */
suspend fun IdPhotoViewModel.observeCountryChanges(fragment: SpecificationsFragment) {
    dataSource.map { groups ->
        @Suppress("UNCHECKED_CAST")
        (groups as List<SpecificGroup>).map { Pair(it.info, it.shown(fragment.selectedCountry).isNotEmpty()) }
    }.collect(SpecificationsDataCollector(fragment, 1))
}
