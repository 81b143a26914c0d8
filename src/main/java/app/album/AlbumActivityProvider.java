/*
 * Supplies one of three ViewModel lookups on the component that the holder's m0() returns, chosen
 * by the kind fixed in the constructor: its ViewModelStore, its default view model creation
 * extras, or its default ViewModelProvider.Factory. Nothing is cached, so every call to a() reads
 * the value again from m0() at that moment.
 */
package app.album;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class AlbumActivityProvider extends bb.k_2 implements ab.a_2 {
    public final int kind;
    public final AlbumCardHolder fragment;

    public AlbumActivityProvider(AlbumCardHolder fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Kinds 0 and 3 both return the store, 1 and 4 return the creation extras, and 2 and every
        // other value return the factory; for example, kind 9 or -1 falls to default and yields
        // the factory. Each result is passed to bb.i_2.d with a label before it is returned.
        switch (kind) {

            case 0: {
                ViewModelStore store1 = this.fragment.m0().getViewModelStore();
                bb.i_2.d(store1, "requireActivity().viewModelStore");
                return store1;
            }

            case 1: {
                V0.c_2 scope1 = this.fragment.m0().getDefaultViewModelCreationExtras();
                bb.i_2.d(scope1, "requireActivity().defaultViewModelCreationExtras");
                return scope1;
            }

            case 2: {
                ViewModelProvider.Factory factory1 = this.fragment.m0().getDefaultViewModelProviderFactory();
                bb.i_2.d(factory1, "requireActivity().defaultViewModelProviderFactory");
                return factory1;
            }

            case 3: {
                ViewModelStore store2 = this.fragment.m0().getViewModelStore();
                bb.i_2.d(store2, "requireActivity().viewModelStore");
                return store2;
            }

            case 4: {
                V0.c_2 scope2 = this.fragment.m0().getDefaultViewModelCreationExtras();
                bb.i_2.d(scope2, "requireActivity().defaultViewModelCreationExtras");
                return scope2;
            }

            default: {
                ViewModelProvider.Factory factory2 = this.fragment.m0().getDefaultViewModelProviderFactory();
                bb.i_2.d(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            }
        }
    }
}
