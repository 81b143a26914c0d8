package app.preferences;

import android.content.SharedPreferences;

import bb.i_2;

import java.util.Set;

public final class PrefsEntry {
    public final SharedPreferences prefs;
    public final Set<String> keys;

    /**
     * Only prefs is checked. keys is stored as given, so it may be null.
     */
    public PrefsEntry(SharedPreferences prefs, Set<String> keys) {
        i_2.e(prefs, "prefs");
        this.prefs = prefs;
        this.keys = keys;
    }
}
