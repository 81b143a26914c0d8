/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the log forwarder), as s_2 (kind 7) wraps it. */
package analytics;

import app.analytics.AppMeasurementImpl;

import measurement.ServiceComponent;

public class AnalyticsWrapper extends ServiceComponent {
    public AnalyticsWrapper(AppMeasurementImpl service) {
        super(service);
    }
}
