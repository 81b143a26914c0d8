/* Stand-in for Play services' renamed telemetry logging client, as TaggedHolder.sendTelemetry takes the remote service from it. */
package app.telemetry;

import app.binder.BinderProxy;

public class BinderProxyImpl implements BinderProxy {
    private final RemoteBinderProxy remote;

    public BinderProxyImpl(RemoteBinderProxy remote) {
        this.remote = remote;
    }

    @Override
    public Object getRemote() {
        return remote;
    }
}
