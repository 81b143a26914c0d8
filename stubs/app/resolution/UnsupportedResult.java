/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (no supported feature combination), as TaggedHolder's feature-combination branch returns it. */
package app.resolution;

public final class UnsupportedResult extends ResolveResult {
    public static final UnsupportedResult INSTANCE = new UnsupportedResult();

    private UnsupportedResult() {
    }
}
