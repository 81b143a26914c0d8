/* Stand-in for Guava's AsyncFunction, as TaggedDelegate implements it. */
package app.tasks;

public interface AsyncFunction {
    app.tasks2.ListenableFuture apply(Object input);
}
