/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (list helper), as TaggedHolder's feature-combination branch appends a candidate feature. */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new list with the items and then the element. */
    public static List plus(Collection items, Object element) {
        List result = new ArrayList(items);
        result.add(element);
        return result;
    }
}
