/*
 * Supplies one of three objects from the fragment's host activity, chosen by kind. Kind 0 gives
 * the activity's ViewModelStore, kind 1 its default creation extras, and any other value its
 * default ViewModel factory. Every call goes through requireActivity, which throws
 * IllegalStateException when the fragment is not attached to an activity.
 */
package app.util.lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import bb.i_2;
import bb.k_2;

public final class ActivityViewModelSupplier extends k_2 implements ab.a_2 {
    public final int kind;
    public final ContextFragment fragment;

    public ActivityViewModelSupplier(ContextFragment contextFragment, int gotoKind) {
        super(0);
        kind = gotoKind;
        fragment = contextFragment;
    }

    @Override
    public final Object a() {
        // The activity is looked up anew on each call, so the result follows the fragment's
        // current host.
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                i_2.d(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            } case 1: {
                V0.c_2 creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                i_2.d(creationExtras, "requireActivity().defaultViewModelCreationExtras");
                return creationExtras;
            } default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                i_2.d(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }

}
