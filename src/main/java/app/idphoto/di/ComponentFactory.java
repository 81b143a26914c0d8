/*
 * Activity-level injection component that keeps the application component and a ScopeHolder,
 * supplies the Hilt view-model factory factory and builds fragment components. The fragment
 * builder ignores the fragment it is given. It returns a new ActivityComponent, the fragment-level
 * class, linked to this factory and the shared application component, so fragment components carry
 * no per-fragment state.
 */
package app.idphoto.di;

import app.home.ui.HomeCallback;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;

public final class ComponentFactory implements HomeCallback, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {

    public final ApplicationComponent parent;
    public final ScopeHolder module;
    public final ComponentFactory self = this;

    public ComponentFactory(
            ApplicationComponent applicationComponent, ScopeHolder scopeHolder) {
        this.parent = applicationComponent;
        this.module = scopeHolder;

    }

    /** No view model here is built by Hilt: the key set is empty, so the default factory serves them all. */
    public final DefaultViewModelFactories.InternalFactoryFactory a() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptySet(), null);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Returns the same factory as a(); ActivityComponent reaches it through its scope field,
        // so activity and fragment entry points get identical factories.
        return a();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // Returns this so the builder call chain can continue; the fragment passed in is
                // not stored anywhere.
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new app.idphoto.di.ActivityComponent(parent, ComponentFactory.this);
            }
        };
    }
}
