/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its log channels), as s_2's log dispatch (kind 7) picks one of them. */
package app.analytics;

import android.util.Log;

import logging.LogChannel;

public class MeasurementLogger {
    public final LogChannel firstChannel = new LogChannel(Log.ERROR);
    public final LogChannel secondChannel = new LogChannel(Log.WARN);
    public final LogChannel secondPrimaryChannel = new LogChannel(Log.WARN);
    public final LogChannel secondFallbackChannel = new LogChannel(Log.WARN);
    public final LogChannel fourthChannel = new LogChannel(Log.INFO);
    public final LogChannel fifthChannel = new LogChannel(Log.VERBOSE);
    public final LogChannel fifthPrimaryChannel = new LogChannel(Log.VERBOSE);
    public final LogChannel fifthFallbackChannel = new LogChannel(Log.VERBOSE);
    public final LogChannel defaultChannel = new LogChannel(Log.DEBUG);
}
