package app.clothes.editor;

import android.os.Bundle;

import androidx.fragment.app.S_2;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import model.ClothType;

/**
 * One clothes list page per cloth type.
 */
public final class ClothTypePagerAdapter extends V1.d_2 {
    public ClothTypePagerAdapter(S_2 fragmentManager, androidx.lifecycle.t_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final androidx.fragment.app.t_2 c(int i) {
        // Page i shows genders[i]; getItemCount returns the same list's size, so i stays in range.
        ClothType clothType = (ClothType) EditorClothesSubFragment.genders.get(i);
        bb.i_2.e(clothType, "clothType");
        androidx.fragment.app.t_2 clothesListFragment = new ClothesListFragment();
        Bundle bundle = new Bundle();
        // The type reaches the page only through its argument bundle under the key "clothType".
        bundle.putSerializable("clothType", clothType);
        clothesListFragment.s0(bundle);
        return clothesListFragment;
    }

    @Override
    public final int getItemCount() {
        return EditorClothesSubFragment.genders.size();
    }
}
