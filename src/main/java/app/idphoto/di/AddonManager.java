package app.idphoto.di;

import android.content.Context;

import java.util.ArrayList;

import app.idphoto.addon.AutoClothAddon;

/** The app-wide holder of the automatic-clothes add-on, created once for the application. */
public final class AddonManager {
    public final Context context;

    /** Whether the add-on was bought; without it the auto-clothes switch stays off. */
    public boolean hasPurchase;
    /** Set once the clothes hint was seen. */
    public boolean tipShown;
    /** The view models to tell about install changes; guarded by this manager. */
    public final ArrayList<Object> listeners = new ArrayList<>();

    public AddonManager(Context context) {
        this.context = context;
    }

    public static AutoClothAddon createAddon(Context context, AutoClothAddon.Listener listener) {
        return new AutoClothAddon(context, listener);
    }
}
