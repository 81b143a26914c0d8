/* Stand-in for a renamed library resource entry, as DispatchRunnable2 (kind 5) stores it. */
package loading;

public class ResourceItem {
    public final Object value;

    public ResourceItem(Object value) {
        this.value = value;
    }
}
