package app.home.ui;

import androidx.activity.l_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.fenvaro.photos.id.activity.HomeActivity;

import lifecycle.ActivityCallback;

/**
 * Mode 0 needs a HomeActivity host because it casts to it. Any other mode works on any
 * AppCompatActivity.
 */
public final class BackPressCallback implements ActivityCallback {
    public final int mode;
    public final AppCompatActivity host;

    public BackPressCallback(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void handleBack(l_2 owner) {
        switch (this.mode) {
            case 0: {
                HomeActivity activity = (HomeActivity)this.host;
                // The initialized flag makes mode 0 do its work at most once per activity. Later
                // calls stop here.
                if (activity.initialized) break;
                activity.initialized = true;
                ((HomeActivityComponent)activity.getComponent()).getClass();
                break;
            }
            default: {
                AppCompatActivity activity = this.host;
                AppCompatDelegate delegate = activity.getDelegate();
                delegate.c();
                activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.f();
            }
        }
    }
}
