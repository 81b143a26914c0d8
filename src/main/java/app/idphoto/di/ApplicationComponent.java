/*
 * Application-wide injection root that holds the application context module and two lazily created
 * singletons, an AnalyticsNavigator and an AddonManager. ProviderFactory builds both, and
 * DoubleCheck caches them, so repeated get calls return the same instance. Child components and
 * providers reach these through their parent field.
 */
package app.idphoto.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

public final class ApplicationComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    public final ApplicationContextModule module;
    public final Provider uiCallbackProvider;
    public final Provider stateProvider;
    public final ApplicationComponent self = this;

    public ApplicationComponent(ApplicationContextModule applicationModule) {
        this.module = applicationModule;

        this.uiCallbackProvider = DoubleCheck.provider(new ProviderFactory(this, 0));
        this.stateProvider = DoubleCheck.provider(new ProviderFactory(this, 1));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
