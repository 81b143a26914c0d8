/*
 * Continuation that StoreCollector.read uses as its resume point. On resume it keeps the result,
 * sets the top bit of label while leaving the lower bits, and calls read again with itself.
 */
package app.cloth;

import app.datastore.StoreCollector;
import continuation.Continuation;
import suspending.ContinuationImpl;

public final class ResumeStateOne extends ContinuationImpl {
    public Object result;
    public final StoreCollector owner;
    public int label;

    public ResumeStateOne(StoreCollector storeCollector, Continuation continuation) {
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
