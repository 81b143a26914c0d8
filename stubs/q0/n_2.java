/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (its Configuration; n is the tracer). */
package q0;

public class n_2 {
    public Object n;
}
