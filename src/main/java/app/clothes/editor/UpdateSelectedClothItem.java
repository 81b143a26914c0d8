/*
 * Coroutine block run for each emitted ClothItem. It records the item as the clothes adapter's
 * selection, then notifies the rows of the previous and the new selection so both redraw.
 */
package app.clothes.editor;

import adapter.ClothesAdapter;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

/**
 * Moves the selection of the clothes adapter to the emitted item.
 */
public final class UpdateSelectedClothItem extends Sa.j_2 implements ab.c_2 {
    public Object selectedItem;
    public final ClothesAdapter adapterHolder;

    public UpdateSelectedClothItem(ClothesAdapter adapter, Qa.c_2 continuation) {
        super(2, continuation);
        this.adapterHolder = adapter;
    }

    @Override
    public final Qa.c_2 p(Qa.c_2 continuation, Object obj) {
        // Each emission gets a fresh instance carrying its item, so selectedItem is never shared
        // between runs.
        UpdateSelectedClothItem updateSelectedClothItem = new UpdateSelectedClothItem(this.adapterHolder, continuation);
        updateSelectedClothItem.selectedItem = obj;
        return updateSelectedClothItem;
    }

    @Override
    public final Object r(Object obj) {
        Ma.a_2.d(obj);
        ClothItem clothItem = (ClothItem) this.selectedItem;
        // Both indexes are read before selectedItem changes. indexOf gives -1 for an item missing
        // from the current list, such as when nothing was selected before.
        int previousIndex = this.adapterHolder.differ.f.indexOf(this.adapterHolder.selectedItem);
        int newIndex = this.adapterHolder.differ.f.indexOf(clothItem);
        this.adapterHolder.selectedItem = clothItem;
        this.adapterHolder.notifyItemChanged(previousIndex);
        this.adapterHolder.notifyItemChanged(newIndex);
        return Ma.x_2.a;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        ClothItem item = (ClothItem) obj;
        // Creates the instance and runs its body directly with Unit, so the update finishes
        // without suspending.
        UpdateSelectedClothItem objectForReference = (UpdateSelectedClothItem) p((Qa.c_2) obj2, item);
        Ma.x_2 unit = Ma.x_2.a;
        objectForReference.r(unit);
        return unit;
    }
}
