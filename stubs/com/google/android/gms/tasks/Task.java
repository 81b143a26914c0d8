/* Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks, not served by Maven Central): an already finished task. */
package com.google.android.gms.tasks;

public final class Task<T> {
    final T result;
    final Exception error;

    public Task(T result, Exception error) { this.result = result; this.error = error; }

    public T getResult() { return result; }
}
