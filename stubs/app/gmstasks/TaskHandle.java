/* Stand-in for Play services' Task, as TaggedDelegate reads it. */
package app.gmstasks;

public interface TaskHandle {
    boolean isSuccessful();

    Exception getException();

    Object getResult();
}
