/*
 * Static TAG constant, computed once when the class loads from the string StorageNotLowTracker.
 */
package constraints.tracker;

import Y1.x_2;

import bb.i_2;

public abstract class StorageNotLowTracker {
    public static final String TAG;

    static {
        String tag = x_2.g("StorageNotLowTracker");
        i_2.d(tag, "tagWithPrefix(\"StorageNotLowTracker\")");
        TAG = tag;
    }
}
