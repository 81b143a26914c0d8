/*
 * Fragment-level injection component that ComponentFactory's fragment builder creates on each
 * build; it keeps the application and activity-level components and returns the activity-level
 * view-model factory factory unchanged.
 */
package app.idphoto.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ActivityComponent extends BaseFragmentHost implements DefaultViewModelFactories.FragmentEntryPoint {
    public final ApplicationComponent parent;
    public final ComponentFactory scope;

    public ActivityComponent(ApplicationComponent applicationComponent, ComponentFactory componentFactory) {
        this.parent = applicationComponent;
        this.scope = componentFactory;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return scope.a();
    }
}
