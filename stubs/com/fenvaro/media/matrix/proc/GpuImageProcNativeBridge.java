// Stand-in for the maker's GPU image library's native bridge: keeps the per-handle output switch.
package com.fenvaro.media.matrix.proc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GpuImageProcNativeBridge {
    public static final Companion Companion = new Companion();
    private static final Map<Long, Boolean> OUTPUT = new ConcurrentHashMap<>();

    public static final class Companion {
        private Companion() {
        }
    }

    static void register(long handle) {
        OUTPUT.put(handle, true);
    }

    static boolean canOutput(long handle) {
        return Boolean.TRUE.equals(OUTPUT.get(handle));
    }

    public static void setGpuImageProcIsCanOutput(long handle, boolean canOutput) {
        if (OUTPUT.containsKey(handle)) OUTPUT.put(handle, canOutput);
    }

    public static void releaseGpuImageProc(long handle) {
        OUTPUT.remove(handle);
    }
}
