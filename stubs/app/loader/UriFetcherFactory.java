/* Stand-in for Glide's UriLoader.LocalUriFetcherFactory, as TaggedDelegate implements it. */
package app.loader;

import android.net.Uri;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.e_2 createUriFetcher(android.net.Uri uri);
}
