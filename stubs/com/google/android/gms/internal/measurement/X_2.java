/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the deferred listener registration), as DelegateHolder.addEventListener queues it when the direct call fails: it registers once the remote service is there. */
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class X_2 implements Runnable {
    public final j0_2 sdk;
    public final g0_2 wrapper;

    public X_2(j0_2 sdk, g0_2 wrapper) {
        this.sdk = sdk;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (sdk.g == null) {
            Log.w("FA", "Measurement service not bound; event listener not registered.");
            return;
        }
        try {
            sdk.g.registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to register event listener", e);
        }
    }
}
