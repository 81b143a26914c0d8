/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its event and user-property recorder), as b_2's session branch (kind 8) records the session start with it. */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

public class MeasurementHost {
    /** Sets a user property. */
    public void m1(long timeMillis, Object value, String origin, String name) {
        Log.v("FA", "Setting user property " + name + " = " + value + " (" + origin + ", " + timeMillis + ")");
    }

    /** Logs an event. */
    public void j1(long timeMillis, Bundle params, String origin, String name) {
        Log.v("FA", "Logging event " + name + " " + params + " (" + origin + ", " + timeMillis + ")");
    }

    /** Resets the analytics data of the previous session. */
    public void g1() {
        Log.v("FA", "Resetting analytics data");
    }

    /** Logs an event now. */
    public void i1(String origin, String name, Bundle params) {
        j1(System.currentTimeMillis(), params, origin, name);
    }
}
