/* Stand-in for a crash-reporting library's key cache, as DispatchRunnable (kind 6) writes it. */
package cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class ReferenceCache {
    public final AtomicReference<Object> pendingWrite = new AtomicReference<>();
    public final AtomicMarkableReference<Entries> markedKeys = new AtomicMarkableReference<>(new Entries(), false);
    public Store metadata;
    public boolean isInternal;

    public static class Entries {
        public final Map<String, String> entries = new HashMap<>();
    }

    public static class Store {
        public String name;
        public Writer writer;
    }

    public interface Writer {
        void writeKeys(String name, Map<String, String> keys, boolean isInternal);
    }
}
