/* Stand-in for the ads SDK's renamed debug logger, as NavEntry (merged library lambda, looper provider kind) calls it. */
package logging;

public final class DebugLog {
    public static void log(String message) {
    }
}
