/*
 * Retained-scope component holding its application parent and a DoubleCheck-cached provider. The
 * first get creates one RetainedLifecycleImpl through UserStateFactory, and later calls return
 * that same object.
 */
package app.idphoto.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ScopeHolder implements GeneratedComponent {

    public final ApplicationComponent parent;
    public final Provider stateProvider;
    public final ScopeHolder self = this;

    public ScopeHolder(ApplicationComponent applicationComponent) {
        this.parent = applicationComponent;
        this.stateProvider = DoubleCheck.provider(new UserStateFactory());

    }
}
