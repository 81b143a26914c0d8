/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the measurement SDK client: its event listeners and the remote service), as DelegateHolder.addEventListener registers a listener with it. */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class j0_2 {
    /** The remote measurement service. */
    public interface Remote {
        void registerOnMeasurementEventListener(g0_2 listener) throws RemoteException;
    }

    /** Registered listeners, each paired with its wrapper. */
    public final ArrayList c = new ArrayList();
    /** The remote service, or null before it is bound. */
    public Remote g;
    private final Executor worker = Executors.newSingleThreadExecutor();

    /** Runs the task on the SDK's own thread. */
    public void c(Runnable task) {
        worker.execute(task);
    }
}
