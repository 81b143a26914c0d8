package app.idphoto.di;

import Na.B_2;
import android.app.Application;
import android.content.Context;
import app.cloth.AutoClothViewModel;

public final class AdManagerProvider implements ya.c_2 {
    public final ApplicationComponent parent;

    public AdManagerProvider(ApplicationComponent applicationComponent) {
        this.parent = applicationComponent;
    }

    @Override
    public final Object get() {
        ApplicationComponent component = this.parent;
        Context context = component.module.X;
        Application application = B_2.h(context);
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            AddonManager addonManager = (AddonManager) component.stateProvider.get();
            return new AutoClothViewModel(application, addonManager);
        }
    }
}
