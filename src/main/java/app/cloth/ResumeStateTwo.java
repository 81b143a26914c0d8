/*
 * Continuation passed to StoreCollector.read. Resuming it stores the result, sets the top bit of
 * label while keeping the rest, and hands control back to read with this object.
 */
package app.cloth;

import app.datastore.StoreCollector;
import continuation.Continuation;
import suspending.ContinuationImpl;

public final class ResumeStateTwo extends ContinuationImpl {
    public final StoreCollector owner;
    public Object result;
    public int label;

    public ResumeStateTwo(StoreCollector storeCollector, Continuation continuation) {
        super(continuation);
        this.owner = storeCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.read(null, this);
    }
}
