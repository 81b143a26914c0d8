/* Stand-in for the ads SDK's renamed precondition helper, as NavEntry (merged library lambda, looper provider kind) calls it. */
package checks;

public final class ArgChecks {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
