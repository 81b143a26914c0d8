/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (what runs once the screen flash is applied), as DispatchRunnable2 (kind 16) passes it on. */
package flash;

public interface Startable {
    void start();
}
