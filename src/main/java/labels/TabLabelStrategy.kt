package labels

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Labels the tabs of a pager; kind 4: the clothes panel's gender tabs (text and icon). */
class TabLabelStrategy(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 4) {
            tab.setText(EditorClothesSubFragment.genderLabelIds[position])
            tab.setIcon(EditorClothesSubFragment.genderDrawableIds[position])
        }
    }
}
