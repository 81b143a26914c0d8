/*
 * Supplies what is needed to share a ViewModel with the fragment's host activity: mode 0 returns
 * the activity's ViewModelStore, mode 1 its default creation extras, and any other mode its
 * default factory. requireActivity throws if the fragment is not attached when invoke runs.
 */
package app.home.ui;

import com.fenvaro.photos.id.activity.HomeFragment;

import function.ValueProvider;
import runtime.AbstractLambda;

public final class ViewModelOwnerProvider extends AbstractLambda implements ValueProvider {
    public final int mode;
    public final HomeFragment fragment;

    public ViewModelOwnerProvider(HomeFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return this.fragment.requireActivity().getViewModelStore();
            }
            case 1: {
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
        }
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
