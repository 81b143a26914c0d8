package util;

import android.content.Context;

/** Helpers of the cut-out dialog. */
public final class CutoutUtils {
    /** Time of the last accepted tap on the AI button, for its 500 ms debounce. */
    public static long lastClickTime;

    private CutoutUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return display.DensityUtils.dpToPx(context, dp);
    }
}
