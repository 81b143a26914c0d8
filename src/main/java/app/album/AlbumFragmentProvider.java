/*
 * Gives the album card screen's view model lookups on the component its m0() returns, one per
 * kind: the ViewModelStore, the default creation extras or the default ViewModelProvider.Factory.
 * The value is fetched again on every call to a(), so it follows whatever m0() returns at that
 * time.
 */
package app.album;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class AlbumFragmentProvider extends bb.k_2 implements ab.a_2 {
    public final int kind;
    public final AlbumCardScreen fragment;

    public AlbumFragmentProvider(AlbumCardScreen fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        Object result;

        // Kinds 0 and 3 map to the store, 1 and 4 map to the creation extras, and 2 plus any other
        // number map to the factory; a kind of 5 or 100 therefore returns the factory. Every arm
        // checks its value with bb.i_2.d before storing it in result.
        switch (kind) {
            case 0: {
                ViewModelStore store = this.fragment.m0().getViewModelStore();
                bb.i_2.d(store, "requireActivity().viewModelStore");
                result = store;
                break;
            }
            case 1: {
                V0.c_2 scope = this.fragment.m0().getDefaultViewModelCreationExtras();
                bb.i_2.d(scope, "requireActivity().defaultViewModelCreationExtras");
                result = scope;
                break;
            }
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.m0().getDefaultViewModelProviderFactory();
                bb.i_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                result = factory;
                break;
            }
            case 3: {
                ViewModelStore store = this.fragment.m0().getViewModelStore();
                bb.i_2.d(store, "requireActivity().viewModelStore");
                result = store;
                break;
            }
            case 4: {
                V0.c_2 scope = this.fragment.m0().getDefaultViewModelCreationExtras();
                bb.i_2.d(scope, "requireActivity().defaultViewModelCreationExtras");
                result = scope;
                break;
            }
            default: {
                ViewModelProvider.Factory factory = this.fragment.m0().getDefaultViewModelProviderFactory();
                bb.i_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                result = factory;
                break;
            }
        }

        return result;
    }
}
