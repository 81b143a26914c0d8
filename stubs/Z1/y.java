/* Stand-in for a renamed WorkManager internal (not public in the work-runtime in the build), as the library leftover merged into app.util.CommonUtils (enqueueUniquePeriodicWork) uses it (the enqueue block). */
package Z1;

public class y implements Runnable {
    public final s_2 workManager;
    public final String name;
    public final Y1.N_2 request;
    public final int kind;

    public y(s_2 workManager, String name, Y1.N_2 request, int kind) {
        this.workManager = workManager;
        this.name = name;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.enqueuedAs = name;
    }
}
