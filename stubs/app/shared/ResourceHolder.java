/* Stand-in for core's content-info compat holder (before API 25), as TaggedDelegate builds it. */
package app.shared;

import android.content.ClipDescription;
import android.net.Uri;

public class ResourceHolder {
    public final Uri uri;
    public final ClipDescription description;
    public final Uri link;
    public final int kind;

    public ResourceHolder(Uri uri, ClipDescription description, Uri link, int kind) {
        this.uri = uri;
        this.description = description;
        this.link = link;
        this.kind = kind;
    }
}
