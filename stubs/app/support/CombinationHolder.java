/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (the use cases with the features chosen for them), as TaggedHolder's feature-combination branch builds it. */
package app.support;

import java.util.Set;

public class CombinationHolder {
    public final Set useCases;
    public final int kind;
    public final Set features;

    public CombinationHolder(Set useCases, int kind, Set features) {
        this.useCases = useCases;
        this.kind = kind;
        this.features = features;
    }
}
