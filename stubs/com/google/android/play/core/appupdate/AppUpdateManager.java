/* Stand-in for Play in-app update (com.google.android.play:app-update, not served by Maven Central): there is no Play store here, so no update is ever downloaded to complete. */
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;

public final class AppUpdateManager {
    public Task<Void> completeUpdate() {
        return new Task<>(null, new IllegalStateException("No downloaded update"));
    }
}
