/*
 * Stand-in for Google Mobile Ads' AdSize (renamed in the code as feature.AdSize).
 */
package feature;

import android.content.Context;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored adaptive banner of the given width in dp; 50 dp high here. */
    public static AdSize getAdaptiveSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
