/* Stand-in for Play feature delivery's tunnel exception, as TaggedDelegate throws it. */
package app.tunnel;

public class ExceptionTunnel extends RuntimeException {
    public static int initMarker;

    public ExceptionTunnel(String message, Exception cause) {
        super(message, cause);
    }
}
