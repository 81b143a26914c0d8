/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (Camera2ImplConfig.Builder). */
package A;

import G.n0_2;

public class y {
    private final n0_2 config;

    private y(n0_2 config) {
        this.config = config;
    }

    public static y b(n0_2 config) {
        return new y(config);
    }

    public n0_2 a() {
        n0_2 copy = new n0_2();
        copy.X.putAll(config.X);
        return copy;
    }
}
