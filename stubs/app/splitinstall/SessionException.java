/* Stand-in for Play feature delivery's install exception, as TaggedDelegate throws it. */
package app.splitinstall;

public class SessionException extends RuntimeException {
    public final int errorCode;

    public SessionException(int errorCode) {
        this.errorCode = errorCode;
    }
}
