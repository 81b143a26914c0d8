/* Stand-in for Play services' Continuation, as TaggedDelegate implements it. */
package app.gmstasks;

public interface TaskContinuation {
    Object handleTaskException(TaskHandle task);
}
