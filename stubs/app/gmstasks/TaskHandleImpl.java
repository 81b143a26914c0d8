/* Stand-in for Play services' task implementation, as TaggedDelegate reads its canceled flag. */
package app.gmstasks;

public class TaskHandleImpl implements TaskHandle {
    public boolean canceled;
    public Exception exception;
    public Object result;

    @Override
    public boolean isSuccessful() {
        return exception == null && !canceled;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Object getResult() {
        return result;
    }
}
