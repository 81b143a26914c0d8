/* Stand-in for sqlite-framework's lazy lookup of SQLiteDatabase.getThreadSession (renamed in the code as L1.c_2.o0), as DependencyProvider (kind 7) reads it. */
package L1;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.LazyKt;

public final class c_2 {
    public static final Object o0 = LazyKt.lazy(() -> {
        try {
            Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            m.setAccessible(true);
            return m;
        } catch (Throwable e) {
            return null;
        }
    });

    private c_2() {
    }
}
