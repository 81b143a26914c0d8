/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (its quirk registry), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package w;

public final class a_2 {
    public static final class Quirks {
        public Object b(Class<?> type) {
            return null;
        }
    }

    public static final Quirks a = new Quirks();

    private a_2() {
    }
}
