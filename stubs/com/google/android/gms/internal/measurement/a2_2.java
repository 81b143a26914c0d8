/*
 * Stand-in for the maker's promotion/purchase helper (renamed into this package), which no
 * registry serves: the pro check reads the app's VIP store, and no gift offer is running, so no gift
 * is shown.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class a2_2 {
    /** One of the maker's other apps that may be promoted. */
    public static class PromoApp {
        public String packageName;
        public String banner;
        public String banner2;
        public String alternative;
        public String icon;
        public String title;
        public String descKey;
        public String desc;
    }

    /** The maker's apps to promote: none are fetched here. */
    public static java.util.ArrayList<PromoApp> n = new java.util.ArrayList<>();
    /** Index of the app promoted now. */
    public static int b;
    /** Folder of the cached promotion banners. */
    public static String d = "";
    /** How often the promotion screen was shown for the current app. */
    public static int j;
    public static android.content.SharedPreferences o;

    private a2_2() {
    }

    /** Whether the user is VIP: the store that BillingManager writes from the purchases (isVipNow). */
    public static boolean q(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isVipNow", false);
    }

    /** Whether gift offers are switched off: there is no offer service here. */
    public static boolean o() {
        return true;
    }

    /** Whether the cached promotion configs were already read (DispatchRunnable2 kind 3 skips them then). */
    public static boolean g;
    /** Gift offers read from the cached gift config. */
    public static java.util.ArrayList m = new java.util.ArrayList();
    /** Base address of the promotion configs, and its gift and dialog paths: none are served here. */
    public static String a_3 = "";
    public static String c = "";
    public static String f = "";

    /** Whether the rate dialog was already offered in this run. */
    public static boolean s;

    /** Offers the maker's rate dialog: the rate library is not served, so nothing is shown. */
    public static void E(Activity activity) {
    }

    /** Has the guide's callback ask for its native ad, unless the user is VIP. */
    public static void v(Activity activity, Object callback) {
        if (!q(activity)) {
            ((com.google.android.material.internal.b_2) callback).c();
        }
    }

    /** Sets up a toolbar's gift action (its menu item and view): no gift offer is running here. */
    public static void C(Activity activity, android.view.MenuItem menuItem, View giftView) {
    }

    /** Starts the gift animation on the toolbar's gift view. */
    public static void D(Activity activity, View giftView) {
    }
}
