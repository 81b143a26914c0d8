/*
 * Keeps an owner, and when r is called it stores the value, sets the sign bit of state and calls
 * owner.invoke with null and itself, returning that call's result.
 */
package app.idphoto.flow;

import app.storage.PhotoStorageConfig;

public final class CollectorContinuation extends Sa.c_2 {
    public Object result;
    public int state;
    public final PhotoStorageConfig owner;

    public CollectorContinuation(PhotoStorageConfig owner, Qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
