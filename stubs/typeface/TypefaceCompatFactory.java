/* Stand-in for core's TypefaceCompat implementation holder, as DispatchRunnable (kind 12) calls it. */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceCompatFactory {
    public static final Impl impl = new Impl();

    public static final class Impl {
        public Typeface n(Context context, emoji.FontRequestWorker.FontInfo[] fonts, int style) {
            return Typeface.DEFAULT;
        }
    }
}
