/* Stand-in for Play services' renamed binder-backed service client, as TaggedHolder.sendTelemetry gets the remote service from it. */
package app.binder;

public interface BinderProxy {
    Object getRemote();
}
