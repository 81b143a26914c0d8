package app.idphoto.di;

import android.content.Context;

/** The app-wide holder of the automatic-clothes add-on, created once for the application. */
public final class AddonManager {
    public final Context context;

    public AddonManager(Context context) {
        this.context = context;
    }
}
