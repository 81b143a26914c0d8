package app.idphoto3;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.fenvaro.photos.id.fragment.SpecificFragment;

/**
 * Returns something taken from m0(): its ViewModelStore for type 0, its default creation extras
 * for type 1, or its default provider factory for any other type.
 */
public final class SpecificViewModelProvider extends bb.k_2 implements ab.a_2 {
    public final int type;
    public final SpecificFragment fragment;

    public SpecificViewModelProvider(SpecificFragment specificFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = specificFragment;
    }

    /**
     * m0() is called again on every request, so the result reflects whatever m0() returns at that
     * moment.
     */
    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.m0().getViewModelStore();
                return viewModelStore;
            case 1:
                V0.c_2 defaultViewModelCreationExtras = this.fragment.m0().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.m0().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
