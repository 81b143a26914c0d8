/* Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks, not served by Maven Central): an already finished task. */
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {}

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        if (task.error != null) {
            throw new ExecutionException(task.error);
        }
        return task.result;
    }
}
