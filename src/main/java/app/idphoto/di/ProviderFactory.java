/*
 * Single provider class that switches on its id to build the application component's dependencies:
 * 0 gives a new AnalyticsNavigator, and 1 gives a new AddonManager built from the application
 * context. Each get creates a fresh object, and ApplicationComponent wraps both in DoubleCheck to
 * keep one instance each.
 */
package app.idphoto.di;

import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {

    public final ApplicationComponent parent;
    public final int id;

    public ProviderFactory(
            ApplicationComponent applicationComponent, int i) {
        this.parent = applicationComponent;
        this.id = i;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new AnalyticsNavigator();
            case 1:
                ApplicationComponent parent = this.parent;
                ApplicationContextModule module = parent.module;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
                return new AddonManager(context);
            default:
                // Any other id means the component was wired wrongly, reported as an
                // AssertionError carrying the id.
                throw new AssertionError(this.id);
        }
    }
}
