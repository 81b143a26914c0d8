/* Stand-in for the ads SDK's renamed request-logger constants, as s_2.writeParams reads its marker. */
package diagnostics;

public final class Constants {
    public static final Object marker = new Object();

    private Constants() {
    }
}
