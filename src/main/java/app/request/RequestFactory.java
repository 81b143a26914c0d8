/*
 * Builds resource holders keyed by an integer id, all sharing one pool created when the class
 * loads.
 */
package app.request;

import key.RequestKey;

public abstract class RequestFactory {
    public static final pool.ObjectPool defaultPool;

    static {
        defaultPool = new pool.ObjectPool(6);
    }

    /**
     * Every call builds a new key and holder, even when the id repeats.
     */
    public static holder.ResourceHolder create(int i, Supplier supplier) {
        RequestKey requestKey = new RequestKey(i);
        return new holder.ResourceHolder(requestKey, supplier, defaultPool, 26, false);
    }
}
