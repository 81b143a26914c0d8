/*
 * ViewPager2 adapter that builds one ClothesListFragment page for each entry of the static
 * EditorClothesSubFragment.genders list. That entry is passed to the page as its serializable
 * "clothType" argument.
 */
package app.clothes.editor;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import cloth.ClothType;

/**
 * One clothes list page per cloth type.
 */
public final class ClothTypePagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public ClothTypePagerAdapter(FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int i) {
        // Position i indexes genders directly, so this lookup and getItemCount must read the same
        // list.
        ClothType clothType = (ClothType) EditorClothesSubFragment.genders.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clothType, "clothType");
        androidx.fragment.app.Fragment clothesListFragment = new ClothesListFragment();
        // The type travels in the arguments Bundle, so the framework can rebuild the page after
        // re-creation.
        Bundle bundle = new Bundle();
        bundle.putSerializable("clothType", clothType);
        clothesListFragment.setArguments(bundle);
        return clothesListFragment;
    }

    @Override
    public final int getItemCount() {
        return EditorClothesSubFragment.genders.size();
    }
}
