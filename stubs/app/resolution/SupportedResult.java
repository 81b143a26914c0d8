/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (a supported feature combination), as TaggedHolder's feature-combination branch returns it. */
package app.resolution;

import app.support.CombinationHolder;

public class SupportedResult extends ResolveResult {
    public final CombinationHolder combination;

    public SupportedResult(CombinationHolder combination) {
        this.combination = combination;
    }
}
