/*
 * Provider that builds a new AutoClothViewModel on every get call. It pairs the Application found
 * from the application component's context module with the AddonManager from that component's
 * state provider.
 */
package app.idphoto.di;

import android.app.Application;
import android.content.Context;
import app.cloth.AutoClothViewModel;

public final class AdManagerProvider implements javax.inject.Provider {
    public final ApplicationComponent parent;

    public AdManagerProvider(ApplicationComponent applicationComponent) {
        this.parent = applicationComponent;
    }

    @Override
    public final Object get() {
        ApplicationComponent component = this.parent;
        Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
        Application application = dagger.hilt.android.internal.Contexts.getApplication(context);
        // When no Application can be found from the context, it fails fast with the same message
        // Dagger uses when a non-nullable provider method returns null.
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            // stateProvider is wrapped in DoubleCheck in ApplicationComponent, so every view model
            // made here shares one AddonManager per application component.
            AddonManager addonManager = (AddonManager) component.stateProvider.get();
            return new AutoClothViewModel(application, addonManager);
        }
    }
}
