// Stand-in for the maker's native image library bridge (com.fenvaro.media.grapher), whose native
// code no registry serves: it hands out and releases portrait-segmentation handles.
package com.fenvaro.media.grapher;

import java.util.HashSet;
import java.util.Set;

public final class GrapherNativeBridge {
    private static final Set<Long> OPEN = new HashSet<>();
    private static long next = 1;

    private GrapherNativeBridge() {
    }

    public static synchronized long createPortraitSeg() {
        long handle = next++;
        OPEN.add(handle);
        return handle;
    }

    public static synchronized boolean isOpen(long handle) {
        return OPEN.contains(handle);
    }

    public static synchronized void releasePortraitSeg(long handle) {
        OPEN.remove(handle);
    }
}
