/* Stand-in for the navigation library's renamed missing-key check, as NavEntry (merged library lambda, back-stack state kind) calls it. */
package support;

public final class ConfigUtils {
    public static void throwMissingKey(String key) {
        throw new IllegalArgumentException("Missing key " + key);
    }
}
