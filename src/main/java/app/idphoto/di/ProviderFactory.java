package app.idphoto.di;

import android.content.Context;

public final class ProviderFactory implements ya.c_2 {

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
                P2.d_2 module = parent.module;
                Context context = module.X;
                return new AddonManager(context);
            default:
                throw new AssertionError(this.id);
        }
    }
}
