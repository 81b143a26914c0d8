/* Stand-in for Play services' Tasks.forException, as TaggedDelegate calls it. */
package app.taskutil;

public final class TaskHandles {
    public static app.gmstasks.TaskHandle forException(Exception e) {
        app.gmstasks.TaskHandleImpl task = new app.gmstasks.TaskHandleImpl();
        task.exception = e;
        return task;
    }
}
