/* Stand-in for core's trace-section name helper, as DispatchRunnable (kind 12) calls it. */
package tracing;

public final class TraceNames {
    public static String sectionName(String name) {
        return name;
    }
}
