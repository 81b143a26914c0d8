/* Stand-in for a renamed library store of resource entries, as DispatchRunnable2 (kind 5) updates it. */
package model;

import java.util.LinkedHashMap;
import java.util.Map;

import loading.ResourceItem;

public class ResourceHolder {
    public final LinkedHashMap<Object, ResourceItem> items = new LinkedHashMap<>();

    /** Stores the item under the entry's key. */
    public void update(ResourceItem item, Map.Entry entry) {
        items.put(entry.getKey(), item);
    }
}
