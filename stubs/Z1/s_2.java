/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (WorkManagerImpl). */
package Z1;

public class s_2 {
    public q0.n_2 q0 = new q0.n_2();
    public Object s0;
}
