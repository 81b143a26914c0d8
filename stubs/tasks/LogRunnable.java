/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (a queued event), as s_2's event branch (kind 8) queues it: logs the event on the worker. */
package tasks;

import android.os.Bundle;
import android.util.Log;

public final class LogRunnable implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Bundle params;

    public LogRunnable(Object owner, String appId, String name, Bundle params) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("FA", "Logging event " + name + " for " + appId + ": " + params);
    }
}
