/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the measurement service), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package app.analytics;

public class f0_2 {
    public static final class Config {
        public boolean l1(Object appId, Object flag) {
            return false;
        }
    }

    public static final class Ids {
        public String h1() {
            return "";
        }
    }

    public final Config o0 = new Config();
    public final N_2 q0 = new N_2();
    public final V_2 p0 = new V_2();
    private final Ids ids = new Ids();

    public Ids l() {
        return ids;
    }

    public static void g(Object component) {
    }

    public static void e(Object component) {
    }

    /** Checks deferred deep links against the installed activities (added for DelegateHolder's deep-link branch). */
    public static final class Validator {
        public final Object Y;

        public Validator(Object Y) {
            this.Y = Y;
        }
    }

    public android.content.Context X;
    public final Validator t0 = new Validator(this);
    public final MeasurementHost x0 = new MeasurementHost();
}
