/* Stand-in for Crashlytics' renamed file store, as TaggedHolder (kind 10) takes its directory for the cached settings. */
package app.settings;

import java.io.File;

public class CacheEntryHolder {
    public final Object directory;

    public CacheEntryHolder(File directory) {
        this.directory = directory;
    }
}
