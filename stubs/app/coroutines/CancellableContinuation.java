/* Stand-in for kotlinx.coroutines' CancellableContinuation, as TaggedDelegate resumes it. */
package app.coroutines;

public interface CancellableContinuation {
    boolean cancel(Throwable cause);

    void resumeWith(Object result);
}
