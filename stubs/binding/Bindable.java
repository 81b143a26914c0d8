/* Stand-in for a library bindable, as DispatchRunnable (kind 18) calls it. */
package binding;

public interface Bindable {
    void bind();
}
