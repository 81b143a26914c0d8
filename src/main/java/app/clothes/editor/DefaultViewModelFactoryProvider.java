/*
 * Returns a view-model factory when invoked through a(). It resolves the lazily held owner, and if
 * that owner is an androidx.lifecycle.n_2 with a non-null default factory, returns that factory.
 * Otherwise it returns the fragment's own default factory.
 */
package app.clothes.editor;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.w0_2;

/**
 * Supplies the owner's default view-model factory, falling back to the fragment's one.
 */
public final class DefaultViewModelFactoryProvider extends bb.k_2 implements ab.a_2 {
    public final int kind;
    public final ClothesListFragment fragment;
    /**
     * Kept as Object and cast back to Ma.f_2 in a(), so the owner is not resolved until a factory
     * is requested.
     */
    public final Object owner;

    public DefaultViewModelFactoryProvider(ClothesListFragment clothesListFragment, Ma.f_2 ownerLazy, int i) {
        super(0);
        this.kind = i;
        this.fragment = clothesListFragment;
        this.owner = ownerLazy;
    }

    @Override
    public final Object a() {
        // Both branches run identical code, so kind does not change the result.
        switch (this.kind) {
            case 0:
                w0_2 value = (w0_2) ((Ma.f_2) this.owner).getValue();
                androidx.lifecycle.n_2 provider = value instanceof androidx.lifecycle.n_2 ? (androidx.lifecycle.n_2) value : null;
                s0_2 defaultViewModelProviderFactory = provider != null ? provider.getDefaultViewModelProviderFactory() : null;
                // Example: an owner that is not an n_2 gives a null provider, then a null factory,
                // so the fragment's default factory is returned.
                return defaultViewModelProviderFactory == null ? this.fragment.getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            default:
                w0_2 value2 = (w0_2) ((Ma.f_2) this.owner).getValue();
                androidx.lifecycle.n_2 provider2 = value2 instanceof androidx.lifecycle.n_2 ? (androidx.lifecycle.n_2) value2 : null;
                s0_2 defaultViewModelProviderFactory2 = provider2 != null ? provider2.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory2 == null ? this.fragment.getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory2;
        }
    }
}
