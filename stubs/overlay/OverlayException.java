/* Stand-in for the ads SDK's renamed WebView overlay exception, as NavEntry (merged library lambda, overlay kind) throws it. */
package overlay;

public class OverlayException extends Exception {
    public OverlayException(String message) {
        super(message);
    }
}
