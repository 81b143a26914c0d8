/*
 * Static TAG constant, computed once when the class loads from the string BatteryNotLowTracker.
 */
package constraints.tracker;

import Y1.x_2;

import bb.i_2;

public abstract class BatteryNotLowTracker {
    public static final String TAG;

    static {
        String tag = x_2.g("BatteryNotLowTracker");
        i_2.d(tag, "tagWithPrefix(\"BatteryNotLowTracker\")");
        TAG = tag;
    }
}
