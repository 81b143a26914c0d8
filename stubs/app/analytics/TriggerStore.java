/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its persisted session values), as b_2's session branch (kind 8) reads and writes them. */
package app.analytics;

public class TriggerStore {
    public static final class Flag {
        private boolean value;

        public void b(boolean value) {
            this.value = value;
        }

        public boolean a() {
            return value;
        }
    }

    public static final class Time {
        private long value;

        public void b(long value) {
            this.value = value;
        }

        public long a() {
            return value;
        }
    }

    public static final class Text {
        private String value;

        public void b(String value) {
            this.value = value;
        }

        public String h() {
            return value;
        }
    }

    /** Idle time after which a new session starts: 30 minutes. */
    public static final long SESSION_TIMEOUT_MILLIS = 30L * 60L * 1000L;

    /** Whether a session start is due. */
    public final Flag x0 = new Flag();
    /** Time of the last activity. */
    public final Time B0 = new Time();
    /** Id of the current session. */
    public final Time C0 = new Time();
    /** Stored referrer. */
    public final Text H0 = new Text();

    /** Whether the session timed out at the given time. */
    public boolean l1(long timeMillis) {
        return timeMillis - B0.a() > SESSION_TIMEOUT_MILLIS;
    }
}
