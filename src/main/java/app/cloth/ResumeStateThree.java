/*
 * Resume point for StoreCollector.read. It records the resumed result, sets label's top bit
 * without touching the lower bits, and re-enters read passing itself as the continuation.
 */
package app.cloth;

import app.datastore.StoreCollector;
import continuation.Continuation;
import suspending.ContinuationImpl;

public final class ResumeStateThree extends ContinuationImpl {
    public final StoreCollector owner;
    public Object result;
    public int label;

    public ResumeStateThree(StoreCollector storeCollector, Continuation continuation) {
        super(continuation);
        this.owner = storeCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(null, this);
    }
}
