package app.datastore

import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on each background list, split by kind: mode 5 keeps the solid colours, mode 6 the
 * gradients.
 */
class StoreCollector(private val downstream: FlowCollector<Any?>, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<BackgroundColor>
        downstream.emit(items.filter { it.useGradient == (mode == 6) })
    }
}
