/* Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks, not served by Maven Central): an already finished task. */
package com.google.android.gms.tasks;

/**
 * An already finished task: getResult returns the result even after failure, where Play services
 * throws RuntimeExecutionException.
 */
public final class Task<T> {
    final T result;
    final Exception error;

    public Task(T result, Exception error) { this.result = result; this.error = error; }

    public T getResult() { return result; }

    public boolean isSuccessful() { return error == null; }

    public Exception getException() { return error; }

    public Task<T> addOnSuccessListener(java.util.concurrent.Executor executor, OnSuccessListener<? super T> listener) {
        if (error == null) executor.execute(() -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(java.util.concurrent.Executor executor, OnFailureListener listener) {
        if (error != null) executor.execute(() -> listener.onFailure(error));
        return this;
    }

    public Task<T> addOnCompleteListener(java.util.concurrent.Executor executor, OnCompleteListener<T> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }
}
