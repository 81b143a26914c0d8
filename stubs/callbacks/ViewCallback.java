/* Stand-in for Play services' renamed success listener that holds its task, as s_2.onSuccess reaches the task through it. */
package callbacks;

public class ViewCallback {
    public final Object owner;

    public ViewCallback(Object owner) {
        this.owner = owner;
    }
}
