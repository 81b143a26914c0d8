/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (launchOperation: runs the block on the executor). */
package s8;

import androidx.appcompat.app.n_2;

public final class b_2 {
    private b_2() {
    }

    public static Y1.E_2 j(Object tracer, String name, n_2 executor, Runnable block) {
        executor.execute(block);
        return new Y1.E_2(name);
    }
}
