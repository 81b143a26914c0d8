/* Stand-in for Kotlin's Result.failure, as TaggedDelegate builds it. */
package app.result;

public final class Results {
    public static Object failure(Throwable e) {
        return kotlin.ResultKt.createFailure(e);
    }
}
