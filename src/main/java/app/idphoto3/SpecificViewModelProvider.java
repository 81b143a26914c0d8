package app.idphoto3;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenvaro.photos.id.fragment.SpecificFragment;

/**
 * Returns something taken from the activity: its ViewModelStore for type 0, its default creation extras
 * for type 1, or its default provider factory for any other type.
 */
public final class SpecificViewModelProvider extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int type;
    public final SpecificFragment fragment;

    public SpecificViewModelProvider(SpecificFragment specificFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = specificFragment;
    }

    /**
     * requireActivity() is called again on every request, so the result reflects whatever it returns
     * at that moment.
     */
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
