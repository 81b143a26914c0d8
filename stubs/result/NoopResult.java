/* Stand-in for a library's no-op result object, as a merged library lambda (IdPhotoLambda kind 13) returns it. */
package result;

public final class NoopResult {
    public static final NoopResult INSTANCE = new NoopResult();

    private NoopResult() {
    }
}
