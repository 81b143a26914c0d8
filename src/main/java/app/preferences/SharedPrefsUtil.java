package app.preferences;

import android.content.Context;

import bb.i_2;

public abstract class SharedPrefsUtil {
    /**
     * Returns whether the file was deleted. Context.deleteSharedPreferences needs API 24 or later.
     */
    public static final boolean deletePreferences(Context context, String name) {
        i_2.e(context, "context");
        i_2.e(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
