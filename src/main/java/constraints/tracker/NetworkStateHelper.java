/*
 * Reads the active network from ConnectivityManager and packs four flags into a d2.g_2, in this
 * order: connected, validated, metered and not roaming. TAG is computed once at class load from
 * the string NetworkStateTracker.
 */
package constraints.tracker;

import Y1.x_2;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import bb.i_2;

public abstract class NetworkStateHelper {
    public static final String TAG;

    static {
        String tag = x_2.g("NetworkStateTracker");
        i_2.d(tag, "tagWithPrefix(\"NetworkStateTracker\")");
        TAG = tag;
    }

    public static final d2.g_2 getActiveNetworkState(ConnectivityManager connectivityManager) {
        NetworkCapabilities networkCapabilities;
        boolean hasCapability;
        i_2.e(connectivityManager, "<this>");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Without active network info the network counts as not connected and, further down, as
        // not not-roaming.
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        try {
            // The capability query may throw SecurityException; it is logged and validation is
            // taken as false, so the rest of the read still completes.
            networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if(networkCapabilities != null) {
                // 16 is NET_CAPABILITY_VALIDATED
                hasCapability = networkCapabilities.hasCapability(16);
            } else {
                hasCapability = false;
            }
        } catch (SecurityException e) {
            x_2.e().d(TAG, "Unable to validate active network", e);
            hasCapability = false;
        }
        // Metered is read straight from the manager and does not depend on whether the network
        // info was null.
        boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
        boolean notRoaming = activeNetworkInfo != null && !activeNetworkInfo.isRoaming();
        return new d2.g_2(connected, hasCapability, isActiveNetworkMetered, notRoaming);
    }
}
