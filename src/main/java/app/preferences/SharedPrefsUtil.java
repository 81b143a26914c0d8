/*
 * Deletes a named SharedPreferences file through Context.deleteSharedPreferences after rejecting
 * null arguments, and returns the platform's success flag.
 */
package app.preferences;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class SharedPrefsUtil {
    public static final boolean deletePreferences(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
