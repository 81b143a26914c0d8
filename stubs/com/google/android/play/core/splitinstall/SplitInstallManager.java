/* Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery, not served by Maven Central): there is no Play store here, so no module can be installed and every install fails. */
package com.google.android.play.core.splitinstall;

import android.content.Context;
import com.google.android.gms.tasks.Task;

public final class SplitInstallManager {
    public SplitInstallManager(Context context) {
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        return new Task<>(null, new IllegalStateException("Module unavailable: " + request.getModuleNames()));
    }
}
