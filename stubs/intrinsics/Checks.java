/* Stand-in for Kotlin's renamed Intrinsics checks, as DispatchRunnable2 (kinds 12, 13) calls them: they go to the real Intrinsics. */
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
