/*
 * No-argument callback bound to a select-list fragment. Kind 0 turns the fragment's
 * SelectViewModel out of select mode and returns Ma.x_2.a. Kinds 1, 2 and all others return the
 * ViewModelStore, the default creation extras and the default ViewModelProvider.Factory of the
 * component that m0() returns.
 */
package app.album;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import viewmodel.SelectViewModel;

public final class SelectFragmentLambda extends bb.k_2 implements ab.a_2 {
    public final int kind;
    public final SelectListFragment fragment;

    public SelectFragmentLambda(SelectListFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        Object result;
        switch (kind) {
            // This arm reads viewModelLazy, whose value must be a SelectViewModel or the cast
            // throws ClassCastException.
            case 0:
                ((SelectViewModel) this.fragment.viewModelLazy.getValue()).setSelectMode(false);
                result = Ma.x_2.a;
                break;

            case 1:
                ViewModelStore store = this.fragment.m0().getViewModelStore();
                bb.i_2.d(store, "requireActivity().viewModelStore");
                result = store;
                break;

            case 2:
                V0.c_2 scope = this.fragment.m0().getDefaultViewModelCreationExtras();
                bb.i_2.d(scope, "requireActivity().defaultViewModelCreationExtras");
                result = scope;
                break;

            // Any kind other than 0, 1 or 2 lands here, so kind 3 or -1 also yields the factory.
            default:
                ViewModelProvider.Factory factory = this.fragment.m0().getDefaultViewModelProviderFactory();
                bb.i_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                result = factory;
                break;
        }
        return result;
    }
}
