/*
 * Stand-in for the ad network's answer (Google Mobile Ads is a service that does not run here).
 * The stand-in ad views fill a request only when this switch is on; nothing but a test sets it.
 * A shown ad reports what it earned (paidMicros, in US dollars) when that is above zero.
 */
package feature;

public final class AdFill {
    public static boolean fill = false;
    public static long paidMicros = 0;
    public static String adSourceName = "AdMob Network";

    /** The network's paid event for one shown ad, to the listener the ad holds. */
    public static void reportPaid(r6.J0_2 listener) {
        if (listener != null && paidMicros > 0) {
            listener.listener.onPaidEvent(new G.D_2(3, paidMicros, "USD"));
        }
    }

    private AdFill() {
    }
}
