/*
 * Flow adapter over a MutableStateFlow. Collecting it wraps the downstream collector in a
 * StoreCollector, built with 5 for kind 0 and 6 for any other kind, and collects the source
 * through that wrapper.
 */
package app.cloth;

import app.datastore.StoreCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlowEmitter implements Flow {
    public final int kind;
    public final MutableStateFlow source;

    public FlowEmitter(MutableStateFlow stateFlowValue, int kind) {
        this.kind = kind;
        this.source = stateFlowValue;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            case 0: {
                StoreCollector storeCollector = new StoreCollector(flowCollector, 5);
                source.collect(storeCollector, continuation);
                // The result of source.collect is not passed on; COROUTINE_SUSPENDED is returned
                // either way. A state flow's collect does not end normally, so collection stops
                // only through cancellation.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                StoreCollector storeCollector = new StoreCollector(flowCollector, 6);
                source.collect(storeCollector, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
