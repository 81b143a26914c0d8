/*
 * Static TAG constant, computed once when the class loads from the string BatteryChrgTracker.
 */
package constraints.tracker;

import Y1.x_2;

import bb.i_2;

public abstract class BatteryChargingTracker {
    public static final String TAG;

    static {
        String tag = x_2.g("BatteryChrgTracker");
        i_2.d(tag, "tagWithPrefix(\"BatteryChrgTracker\")");
        TAG = tag;
    }
}
