package app.idphoto.di;

import android.content.Context;

import java.util.ArrayList;

import app.idphoto.addon.AutoClothAddon;
import app.idphoto.addon.AddonIdleState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

/** The app-wide holder of the automatic-clothes add-on, created once for the application. */
public final class AddonManager {
    public final Context context;

    /** Whether the add-on was bought; without it the auto-clothes switch stays off. */
    public boolean hasPurchase;
    /** Set once the clothes hint was seen. */
    public boolean tipShown;
    /** Whether the clothes panel offers the auto-clothes switch. */
    public boolean toggleEnabled = true;
    /** The view models' StateUpdaters to tell about install changes; guarded by this manager. */
    public final ArrayList<Object> listeners = new ArrayList<>();

    /** Auto-clothes is unlocked only once the add-on was bought. */
    public boolean getUnlocked() {
        return hasPurchase;
    }

    /** The add-on's feature module. */
    public final String label = "auto_cloth";
    public final SplitInstallManager installManager;
    /** Install started: nothing to do until it finishes. */
    public final OnSuccessListener<Integer> items = sessionId -> { };
    /** Install failed: the view models go back to idle, so the user may try again. */
    public final OnFailureListener resolver = e -> {
        synchronized (this) {
            for (Object listener : listeners) {
                if (listener instanceof app.cloth.StateUpdater) {
                    ((app.cloth.StateUpdater) listener).applyUpdate(AddonIdleState.INSTANCE);
                }
            }
        }
    };
    /** Install request finished, whatever the outcome. */
    public final OnCompleteListener<Integer> retryTask = task -> { };

    public AddonManager(Context context) {
        this.context = context;
        this.installManager = SplitInstallManagerFactory.create(context);
    }

    public static AutoClothAddon createAddon(Context context, AutoClothAddon.Listener listener) {
        return new AutoClothAddon(context, listener);
    }
}
