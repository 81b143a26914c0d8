/* Stand-in for Play services' renamed parcel helper constants, as TaggedHolder.sendTelemetry reads its code. */
package app.parcel;

public final class Codes {
    public static final int CODE = 1;

    private Codes() {
    }
}
