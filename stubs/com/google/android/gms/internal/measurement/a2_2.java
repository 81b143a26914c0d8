/*
 * Stand-in for the maker's promotion/purchase helper (renamed into this package), which no
 * registry serves: the user has not paid, and no gift offer is running, so no gift is shown.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class a2_2 {
    private a2_2() {
    }

    /** Whether the user bought the pro version: billing answers unpaid. */
    public static boolean q(Context context) {
        return false;
    }

    /** Whether gift offers are switched off: there is no offer service here. */
    public static boolean o() {
        return true;
    }

    /** Starts the gift animation on the toolbar's gift view. */
    public static void D(Activity activity, View giftView) {
    }
}
