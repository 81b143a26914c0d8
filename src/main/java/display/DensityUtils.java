package display;

import android.content.Context;

/** Converts density-independent pixels to pixels for the screen's density. */
public final class DensityUtils {
    private DensityUtils() {
    }

    /** For example 150 dp at density 3.0 gives 450 px. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** For example 12 sp at scaled density 3.0 gives 36 px. */
    public static int spToPx(Context context, int sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }
}
