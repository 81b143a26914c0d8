/*
 * Builds the background panel's pages for a ViewPager2: the page count follows TAB_TITLES,
 * position 0 is the colour page and every later position the image page. The fragment manager and
 * lifecycle let the pager keep page state.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The background panel's pages, in the order of EditorBackgroundSubFragment.TAB_TITLES: colours, then images. */
class BackgroundPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = EditorBackgroundSubFragment.TAB_TITLES.size

    override fun createFragment(position: Int): Fragment =
        if (position == 0) EditorBackgroundSubFragment.ColorBackgroundSubFragment()
        else EditorBackgroundSubFragment.ImageBackgroundSubFragment()
}
