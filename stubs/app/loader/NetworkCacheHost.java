/* Stand-in for Lottie's default network cache provider (a renamed lambda), as TaggedHolder asks it for the cache folder. */
package app.loader;

import android.content.Context;

public class NetworkCacheHost {
    public final Context context;

    public NetworkCacheHost(Context context) {
        this.context = context;
    }
}
