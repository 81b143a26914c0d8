/* Stand-in for emoji2's MetadataRepo, as DispatchRunnable (kind 12) builds it. */
package compat;

import android.graphics.Typeface;

public class EmojiMetadataRepo {
    public final Typeface typeface;
    public final Object metadata;

    public EmojiMetadataRepo(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
