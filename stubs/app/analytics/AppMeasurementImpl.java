/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the measurement service), as b_2's session branch (kind 8) and s_2's log branches (kinds 7, 8) use it. */
package app.analytics;

public class AppMeasurementImpl {
    public final TriggerStore p0 = new TriggerStore();
    public final l7.N_2 q0 = new l7.N_2();
    public final W6.a_2 v0 = new W6.a_2();
    public final MeasurementHost x0 = new MeasurementHost();
    public final MeasurementLogger logger = new MeasurementLogger();
    /** Whether collection is enabled. */
    public boolean enabled = true;

    public boolean a() {
        return enabled;
    }

    public MeasurementHost l() {
        return x0;
    }

    /** Checks that a component was created. */
    public static void e(Object component) {
        ensureInitialized(component);
    }

    public static void f(Object component) {
        ensureInitialized(component);
    }

    public static void g(Object component) {
        ensureInitialized(component);
    }

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
