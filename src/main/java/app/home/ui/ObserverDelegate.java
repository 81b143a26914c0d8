package app.home.ui;

import androidx.lifecycle.Observer;

import function.AdRequestCallback;
import lang.FunctionMarker;
import runtime.DelegateProvider;

/**
 * Both modes behave the same: each value is passed to target. Equality and hash use only target,
 * so a new wrapper around the same target equals an existing one. Target must not be null because
 * every method dereferences it.
 */
public final class ObserverDelegate implements Observer, DelegateProvider {
    public final int mode;
    public final AdRequestCallback target;

    public ObserverDelegate(AdRequestCallback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final FunctionMarker getDelegate() {
        switch (this.mode) {
            case 0: {
                return this.target;
            }
        }
        return this.target;
    }

    @Override
    public final boolean equals(Object object) {
        switch (this.mode) {
            case 0: {
                // Matches only objects that are both Observer and DelegateProvider. The mode is
                // not compared.
                if (object instanceof Observer && object instanceof DelegateProvider) {
                    return this.target.equals(((DelegateProvider)object).getDelegate());
                }
                return false;
            }
        }
        if (object instanceof Observer && object instanceof DelegateProvider) {
            return this.target.equals(((DelegateProvider)object).getDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            case 0: {
                return this.target.hashCode();
            }
        }
        return this.target.hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                this.target.invoke(object);
                return;
            }
        }
        this.target.invoke(object);
    }
}
