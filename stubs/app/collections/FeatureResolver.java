/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (set helper), as TaggedHolder's feature-combination branch joins the required and the chosen features. */
package app.collections;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class FeatureResolver {
    private FeatureResolver() {
    }

    /** The set's items followed by the collection's, without duplicates. */
    public static LinkedHashSet plus(Collection set, Collection more) {
        LinkedHashSet result = new LinkedHashSet(set);
        result.addAll(more);
        return result;
    }
}
