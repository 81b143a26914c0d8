/*
 * Provider that returns a new RetainedLifecycleImpl on each get call; ScopeHolder caches the
 * result with DoubleCheck.
 */
package app.idphoto.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import javax.inject.Provider;

public final class UserStateFactory implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
