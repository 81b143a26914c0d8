/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (a feature-combination result), as TaggedHolder's feature-combination branch returns it. */
package app.resolution;

public abstract class ResolveResult {
}
