/* Stand-in for emoji2's font-request loader, as DispatchRunnable (kind 12) drives it. */
package emoji;

import android.content.Context;
import android.net.Uri;

/**
 * cleanUp is empty in this stub, so it releases nothing.
 */
public abstract class FontRequestWorker {
    public final Object lock = new Object();
    public Callback callback;
    public Context context;

    public abstract FontInfo fetchFont();

    public void cleanUp() {
    }

    public interface Callback {
        void onLoaded(compat.EmojiMetadataRepo repo);

        void onFailed(Throwable t);
    }

    public static class FontInfo {
        public int resultCode;
        public Uri uri;
    }
}
