/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (WorkManagerTaskExecutor; X is its serial executor). */
package h2;

public class h {
    public Object X;
}
