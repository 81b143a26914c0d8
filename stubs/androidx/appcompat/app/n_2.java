/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (SerialExecutorImpl, renamed into this package). */
package androidx.appcompat.app;

import java.util.concurrent.Executor;

public class n_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
