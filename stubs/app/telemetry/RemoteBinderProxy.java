/* Stand-in for Play services' renamed telemetry service proxy (interface descriptor and binder), as TaggedHolder.sendTelemetry writes its one-way call to it. */
package app.telemetry;

import android.os.IBinder;

public class RemoteBinderProxy {
    public final String descriptor;
    public final IBinder binder;

    public RemoteBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
}
