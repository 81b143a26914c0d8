/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (an Operation). */
package Y1;

public class E_2 {
    public final String name;

    public E_2(String name) {
        this.name = name;
    }
}
