package app.idphoto.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import app.cloth.AutoClothViewModel;

/**
 * The screens' default view-model factory, plus the view model built with injected arguments:
 * AutoClothViewModel from AdManagerProvider (application and add-on manager). Hilt's keyed path
 * needs the creation extras that newer fragments pass; this build's fragment passes none.
 */
public final class AddonViewModelFactory implements ViewModelProvider.Factory {
    private final ApplicationComponent component;
    private final ViewModelProvider.Factory delegate;

    public AddonViewModelFactory(ApplicationComponent component, ViewModelProvider.Factory delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == AutoClothViewModel.class) return (T) new AdManagerProvider(component).get();
        return delegate.create(modelClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (modelClass == AutoClothViewModel.class) return (T) new AdManagerProvider(component).get();
        return delegate.create(modelClass, extras);
    }
}
