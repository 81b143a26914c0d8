/*
 * Static TAG constant, computed once when the class loads from the string BrdcstRcvrCnstrntTrckr.
 */
package constraints.tracker;

import Y1.x_2;

import bb.i_2;

public abstract class BroadcastReceiverConstraintTracker {
    public static final String TAG;

    static {
        String tag = x_2.g("BrdcstRcvrCnstrntTrckr");
        i_2.d(tag, "tagWithPrefix(\"BrdcstRcvrCnstrntTrckr\")");
        TAG = tag;
    }
}
