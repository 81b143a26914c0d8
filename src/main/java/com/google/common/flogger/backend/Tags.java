/*
 * Holds a sorted map from tag names to sorted value sets, with equality by map contents and a hash
 * code and string form that are computed once and cached. The a(HierarchyChangeWrapper) walk
 * reports each value together with its key, and reports a key with no values as a null value.
 * toString feeds that walk into a formatter opened with "[ ". Builder keeps a mutable TreeMap; its
 * toString copies it into unmodifiable sets and map, or uses the shared empty instance d when
 * nothing was added.
 */
package com.google.common.flogger.backend;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import we.HierarchyChangeWrapper;

public final class Tags {
    static {
        Collections.unmodifiableSortedSet(new TreeSet<>());
    }
    public static final Tags d = new Tags(Collections.unmodifiableSortedMap(new TreeMap<String, SortedSet<Object>>()));
    /**
     * b and c cache hashCode and toString; null means not yet computed, and the first call fills
     * them from a.
     */
    public Integer b = null;
    public String c = null;
    public final SortedMap<String, SortedSet<Object>> a;

    public static final class Builder {
        public final TreeMap a = new TreeMap();

        @Override
        public final String toString() {
            Tags tags;
            if (this.a.isEmpty()) {
                tags = Tags.d;
            } else {
                TreeMap treeMap = new TreeMap();
                for (Map.Entry entry : (Set<Map.Entry>) this.a.entrySet()) {
                    treeMap.put(entry.getKey(), Collections.unmodifiableSortedSet(new TreeSet((SortedSet<Object>)entry.getValue())));
                }
                tags = new Tags(Collections.unmodifiableSortedMap((SortedMap<String, SortedSet<Object>>)treeMap));
            }
            return tags.toString();
        }
    }

    /**
     * Stores the map as given, without copying it; Builder and d pass unmodifiable maps.
     */
    public Tags(SortedMap<String, SortedSet<Object>> sortedMap) {
        this.a = sortedMap;
    }

    /**
     * Example: {"a": {}, "b": {1, 2}} gives handle(null, "a"), then handle(1, "b") and handle(2,
     * "b"), in sorted key and value order.
     */
    public final void a(HierarchyChangeWrapper wrapper) {
        for (Map.Entry entry : a.entrySet()) {
            String key = (String) entry.getKey();
            Set items = (Set) entry.getValue();
            if (!items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    wrapper.handle(iterator.next(), key);
                }
                continue;
            }
            wrapper.handle(null, key);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Tags && ((Tags) obj).a.equals(a);
    }

    @Override
    public final int hashCode() {
        Integer num = b;
        if (num == null) {
            num = Integer.valueOf(a.hashCode());
            b = num;
        }
        return num.intValue();
    }

    @Override
    public final String toString() {
        String result = c;
        if (result == null) {
            StringBuilder sb = new StringBuilder();
            HierarchyChangeWrapper keyValueFormatter = new HierarchyChangeWrapper("[ ", sb);
            a(keyValueFormatter);
            // The formatter's suffix is appended only when the walk reported content.
            if (keyValueFormatter.hasContent) {
                keyValueFormatter.builder.append(keyValueFormatter.suffix);
            }
            result = sb.toString();
            c = result;
        }
        return result;
    }
}
