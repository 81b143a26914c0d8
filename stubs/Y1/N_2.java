/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (a PeriodicWorkRequest). */
package Y1;

public class N_2 {
    public String enqueuedAs;
}
