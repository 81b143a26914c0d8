/*
 * Single-method source of an object, passed to RequestFactory.create.
 */
package app.request;

public interface Supplier {
    public abstract Object get();
}
