/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (a resource an action holds until it ends), as b_2's cancel branch releases it. */
package G;

public interface Bindable {
    void b();
}
