/*
 * An ActivityCallback whose handleBack work depends on mode and acts on the host activity given at
 * construction. Mode 0 runs at most once per HomeActivity, guarded by its initialized flag. Any
 * other mode sets up the AppCompat delegate: it installs the view factory, consumes the state
 * saved under the appcompat key, then calls the delegate's onCreate.
 */
package app.home.ui;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.photos.id.activity.HomeActivity;

import lifecycle.ActivityCallback;

public final class BackPressCallback implements ActivityCallback {
    public final int mode;
    public final AppCompatActivity host;

    public BackPressCallback(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void handleBack(ComponentActivity owner) {
        switch (this.mode) {
            case 0: {
                // Mode 0 requires the host to be a HomeActivity; once the flag is set, later calls
                // break out at once.
                HomeActivity activity = (HomeActivity)this.host;
                if (activity.initialized) break;
                activity.initialized = true;
                ((HomeCallback)activity.getComponent()).getClass();
                break;
            }
            default: {
                AppCompatActivity activity = this.host;
                AppCompatDelegate delegate = activity.getDelegate();
                // The view factory is installed before the delegate's onCreate runs, and the
                // restored entry is consumed so the registry no longer holds it.
                delegate.installViewFactory();
                activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(null);
            }
        }
    }
}
