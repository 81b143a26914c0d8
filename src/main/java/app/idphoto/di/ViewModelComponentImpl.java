package app.idphoto.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

/** The view-model component: Hilt's factory asks it for the view models built with injected arguments (AutoClothViewModel). */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final ApplicationComponent parent;

    public ViewModelComponentImpl(ApplicationComponent applicationComponent) {
        this.parent = applicationComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return this;
    }

    @Override
    public Map<String, Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        return Collections.singletonMap("app.cloth.AutoClothViewModel", (Provider) new AdManagerProvider(parent));
    }
}
