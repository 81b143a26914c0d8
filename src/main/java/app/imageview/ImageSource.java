/*
 * Describes where an image comes from: an integer, a ready bitmap or a Uri, with tiling enabled
 * for every form except the bitmap.
 */
package app.imageview;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource {

    public final Bitmap bitmap;
    public final Uri uri;

    public final Integer rotation;

    public boolean tiling;

    public ImageSource(int i) {
        this.bitmap = null;
        this.uri = null;
        this.rotation = Integer.valueOf(i);
        this.tiling = true;
    }

    public ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.uri = null;
        this.rotation = null;
        this.tiling = false;

        bitmap.getWidth();
        bitmap.getHeight();
    }

    public ImageSource(Uri uri) {
        String uriString = uri.toString();
        Uri parse = uri;
        if (uriString.startsWith("file:///")) {
            File file = new File(uriString.substring(7));
            if (!file.exists()) {
                // the path may be URL-encoded; fall back to the decoded form
                try {
                    parse = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
                } catch (UnsupportedEncodingException e) { }
            }
        }
        this.bitmap = null;
        this.uri = parse;
        this.rotation = null;
        this.tiling = true;
    }
}
