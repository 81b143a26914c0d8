package app.idphoto.flow

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Combines the three source flows with the loader (a suspend function of their latest values). */
class IdPhotoDataSource(val flows: Array<Flow<*>>, val transform: Function4<Any?, Any?, Any?, Any?, Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(flows[0], flows[1], flows[2]) { first, second, third ->
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                transform.invoke(first, second, third, continuation)
            }
        }.collect(collector)
    }
}
