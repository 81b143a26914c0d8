/*
 * Stand-in for the ad network's answer (Google Mobile Ads is a service that does not run here).
 * The stand-in ad views fill a request only when this switch is on; nothing but a test sets it.
 */
package feature;

public final class AdFill {
    public static boolean fill = false;

    private AdFill() {
    }
}
