/* Stand-in for Kotlin's renamed string-building helper, as DispatchRunnable2 (kind 3) builds a config address with it. */
package app.capture;

public final class Strings {
    private Strings() {
    }

    /** The builder's text followed by a and b. */
    public static String appendAll(String a, String b, StringBuilder builder) {
        return builder.append(a).append(b).toString();
    }
}
