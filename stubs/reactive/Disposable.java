/* Stand-in for a renamed CameraX internal (camera-view is not in the build): what is told when a preview surface is released, as DispatchRunnable2 (kind 7) keeps it. */
package reactive;

public interface Disposable {
    void dispose();
}
