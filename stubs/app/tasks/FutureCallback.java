/* Stand-in for Guava's FutureCallback, as the merged library lambda TaggedDelegate implements it. */
package app.tasks;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
