/* Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery, not served by Maven Central): the library's way to get a SplitInstallManager. */
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager(context);
    }
}
