/*
 * Inflates the clothes panel layout and holds its five views so callers find them once. inflate
 * passes parent and attach straight to LayoutInflater, so with attach true root is parent itself,
 * which still finds the four views below it.
 */
package com.fenvaro.photos.id.common.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photos.id.common.R
import com.google.android.material.tabs.TabLayout

/** View binding of layout str_auto_cloth_sub_editor_frag (the clothes panel). */
class StrAutoClothSubEditorFragBinding(
    val root: View,
    val toggleButton: View,
    val clearButton: View,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): StrAutoClothSubEditorFragBinding {
            // Ids are looked up on root right after inflation, so every one must exist in this
            // layout.
            val root = inflater.inflate(R.layout.str_auto_cloth_sub_editor_frag, parent, attach)
            return StrAutoClothSubEditorFragBinding(
                root,
                root.findViewById(R.id.toggleButton),
                root.findViewById(R.id.clearButton),
                root.findViewById(R.id.tabLayout),
                root.findViewById(R.id.viewPager)
            )
        }
    }
}
