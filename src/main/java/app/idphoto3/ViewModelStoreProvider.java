/*
 * Supplier that resolves the held owner through getValue on each call. It returns the owner's
 * ViewModelStore for types 0 and 2, and its default CreationExtras for type 1 and any other value.
 * The owner is only resolved when a() runs.
 */
package app.idphoto3;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends bb.k_2 implements ab.a_2 {
    public final int type;
    /**
     * Stored as Object and cast back to Ma.f_2 in every branch.
     */
    public final Object owner;

    public ViewModelStoreProvider(Ma.f_2 lazyOwner, int i) {
        super(0);
        this.type = i;
        this.owner = lazyOwner;
    }

    @Override
    public final Object a() {
        switch (this.type) {
            case 0:
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Ma.f_2) this.owner).getValue()).getViewModelStore();
                return viewModelStore;
            case 1:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Ma.f_2) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = null;
                // An owner that does not implement HasDefaultViewModelProviderFactory gets
                // V0.a_2.b instead of its own extras.
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : V0.a_2.b;
            case 2:
                ViewModelStore viewModelStore2 = ((ViewModelStoreOwner) ((Ma.f_2) this.owner).getValue()).getViewModelStore();
                return viewModelStore2;
            default:
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((Ma.f_2) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = null;
                if (storeOwner2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner2 = (HasDefaultViewModelProviderFactory) storeOwner2;
                }
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : V0.a_2.b;
        }
    }
}
