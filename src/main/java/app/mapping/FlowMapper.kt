package app.mapping

import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import specific.SpecificGroup

/** Maps each list of the wrapped flow; kind 2 makes the used sizes the "history" group. */
class FlowMapper(val flow: Flow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { list ->
            @Suppress("UNCHECKED_CAST")
            collector.emit(SpecificGroup(SpecificCategory("history", 2131952248), ArrayList(list as List<SpecificIDPhoto>)))
        }
    }
}
