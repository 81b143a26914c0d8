/* Stand-in for a library's deleted-file collector, as TaggedDelegate records into it. */
package app.shared;

public class FileCollector {
    public Object files = new java.util.HashSet<java.io.File>();
    public Object allSucceeded = new java.util.concurrent.atomic.AtomicBoolean(true);
}
