/* Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks, not served by Maven Central): an already finished task. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class TaskExecutors {
    private TaskExecutors() {}

    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);
}
