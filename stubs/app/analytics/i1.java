/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the session manager), as b_2's session branch (kind 8) uses it. */
package app.analytics;

public class i1 {
    /** The measurement service it belongs to. */
    public final Object Y;

    public i1(AppMeasurementImpl service) {
        this.Y = service;
    }

    /** Checks that the service is there. */
    public void b1() {
        if (Y == null) {
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    /** Checks that the service finished starting. */
    public void f1() {
        if (!((AppMeasurementImpl) Y).a()) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
