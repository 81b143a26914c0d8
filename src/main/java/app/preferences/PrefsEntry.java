/*
 * Pairs a SharedPreferences instance, which must not be null, with a set of keys that may be null;
 * neither field can be reassigned.
 */
package app.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class PrefsEntry {
    public final SharedPreferences prefs;
    public final Set<String> keys;

    public PrefsEntry(SharedPreferences prefs, Set<String> keys) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
