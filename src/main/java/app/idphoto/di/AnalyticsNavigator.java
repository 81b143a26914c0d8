/*
 * Sends Firebase Analytics events and moves a NavController to the purchase, background-editor,
 * ad-free and settings screens. The FirebaseAnalytics instance is fetched lazily on the first
 * logEvent and cached in the field for later calls. The navigation methods keep no state.
 */
package app.idphoto.di;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;

import com.fenvaro.photos.id.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AnalyticsNavigator {
    public FirebaseAnalytics firebaseAnalytics;

    public final void logEvent(Context context, String s, HashMap map) {
        // Lazy fetch: only the first call's context is passed to getInstance, and later calls
        // reuse the cached instance whatever context they pass.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            Bundle bundle = null;
            // A null or empty map logs the event with a null Bundle, so it has no parameters;
            // otherwise each entry becomes a string parameter. Keys and values are cast to String,
            // so a non-String entry throws ClassCastException.
            if (map != null && !map.isEmpty()) {
                bundle = new Bundle();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());
                }
            }
            firebaseAnalytics.logEvent(s, bundle);
        }
    }

    /** A screen's pro entry (destinationId is that screen) opens the paywall. */
    public final void toProPurchasePage(NavController navController, int destinationId) {
        navController.navigate(R.id.subscription_fragment_id, null, null);
    }

    /**
     * Maps a menu item id to its navigation action from the main fragment, with arguments and
     * options both null; an id matching none of the five cases does nothing. An
     * IllegalStateException thrown by navigate is logged and swallowed instead of propagating.
     */
    public final void navigateByMenuId(NavController navController, int menuId) {
        try {
            if (menuId == R.id.purchase_pro_fullsreen) {
                navController.navigate(R.id.action_mainFragment_to_purchase_full, null, null);
            } else if (menuId == R.id.purchase_pro_dialog) {
                navController.navigate(R.id.action_mainFragment_to_purchase, null, null);
            } else if (menuId == R.id.bgeditor_page) {
                navController.navigate(R.id.action_mainFragment_to_color_bgeditor, null, null);
            } else if (menuId == R.id.ad_free_page) {
                navController.navigate(R.id.action_mainFragment_to_ad_free_dialog, null, null);
            } else if (menuId == R.id.settings_page) {
                navController.navigate(R.id.action_mainFragment_to_settingsFragment, null, null);
            }
        } catch (IllegalStateException e) {
            Log.e("IDPhoto1AppUiCallback", "toProPurchasePage error: " + e);
        }
    }

}
