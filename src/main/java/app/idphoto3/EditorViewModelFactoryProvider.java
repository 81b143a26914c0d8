/*
 * Picks the ViewModelProvider.Factory for the ID photo editor fragment's view model. It reads the
 * object held by viewModelLazy and uses that object's own default factory when it implements
 * HasDefaultViewModelProviderFactory; otherwise it uses the fragment's default factory. Both
 * switch arms follow these steps and give the same result, so kind does not change what is
 * returned.
 */
package app.idphoto3;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.w0_2;

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

public final class EditorViewModelFactoryProvider extends bb.k_2 implements ab.a_2 {
    public final int kind;
    public final IDPhotoEditorFragment fragment;
    public final Object viewModelLazy;

    public EditorViewModelFactoryProvider(IDPhotoEditorFragment fragment, Ma.f_2 viewModelLazy, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
        this.viewModelLazy = viewModelLazy;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                w0_2 store = (w0_2) ((Ma.f_2) viewModelLazy).getValue();
                ViewModelProvider.Factory result = null;

                // instanceof is false both for a value without the interface and for null, so
                // either case skips to the fragment's factory below.
                HasDefaultViewModelProviderFactory scope = store instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) store : null;

                if (scope != null) {

                    ViewModelProvider.Factory factory = scope.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        result = factory;
                    }
                }

                // A null factory from that object also counts as missing. For example, an object
                // that is not a HasDefaultViewModelProviderFactory leaves result null here, and
                // the fragment's factory is returned.
                if (result == null) {
                    ViewModelProvider.Factory defaultFactory = fragment.getDefaultViewModelProviderFactory();
                    result = defaultFactory;
                }

                return (Object) result;

            case 1:
                /* fall through */
            default:
                w0_2 store2 = (w0_2) ((Ma.f_2) viewModelLazy).getValue();
                ViewModelProvider.Factory result2 = null;

                HasDefaultViewModelProviderFactory scope2 = store2 instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) store2 : null;

                if (scope2 != null) {
                    result2 = scope2.getDefaultViewModelProviderFactory();
                }


                if (result2 == null) {
                    result2 = fragment.getDefaultViewModelProviderFactory();
                }

                return (Object) result2;
        }
    }
}
