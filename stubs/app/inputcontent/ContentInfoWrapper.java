/* Stand-in for core's InputContentInfo wrapper (API 25+), as TaggedDelegate builds it. */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoWrapper {
    public final Uri uri;
    public final ClipDescription description;
    public final Uri link;

    public ContentInfoWrapper(Uri uri, ClipDescription description, Uri link) {
        this.uri = uri;
        this.description = description;
        this.link = link;
    }
}
