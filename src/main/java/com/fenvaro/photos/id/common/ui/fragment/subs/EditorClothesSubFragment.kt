/*
 * Editor sub-fragment for choosing clothes. It shows the auto-cloth toggle only when the add-on
 * component enables it, and it sets up a tabbed pager whose pages live in the parent's child
 * fragment manager. Three collectors are launched on the view lifecycle scope, each given this
 * fragment; they read the view model that is shared through the parent. Clearing resets the
 * selection to no cloth. Enabling the toggle while the add-on is locked opens an unlock dialog
 * instead, and that dialog is kept so it can be reused and dismissed with the view.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import app.idphoto.di.AnalyticsNavigator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import builder.DialogBuilder
import callback.DialogButtonListener
import cloth.ClothType
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.databinding.StrAutoClothSubEditorFragBinding
import app.clothes.editor.ClothTypePagerAdapter
import app.clothes.editor.ClothesItemCollector
import app.clothes.editor.ClothesSelectionCollector
import app.clothes.editor.ClothesTypeCollector
import app.clothes.editor.DialogClickHandler
import editor.EditorBaseFragment
import kotlinx.coroutines.launch
import labels.TabLabelStrategy
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import app.cloth.AutoClothViewModel

class EditorClothesSubFragment : EditorBaseFragment(1),
    View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: StrAutoClothSubEditorFragBinding
    /**
     * Holds the last unlock dialog built by onClick, so repeated taps don't stack dialogs and
     * onDestroyView can close it.
     */
    var dialog: androidx.appcompat.app.AlertDialog? = null
    var clothesAdapter: AnalyticsNavigator? = null
    /**
     * The owner is the parent fragment, so every fragment scoping this view model to the same
     * parent shares one instance.
     */
    val viewModel: AutoClothViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = StrAutoClothSubEditorFragBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes a dialog that is still showing so it does not outlive the view it was opened
        // from.
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.toggleButton.visibility = if (viewModel.addonComponent.toggleEnabled) View.VISIBLE else View.GONE
        if (viewModel.addonComponent.toggleEnabled) {
            // The selected state starts from the view model's current autoClothEnabled value.
            viewBinding.toggleButton.isSelected = viewModel.autoClothEnabled.value
            viewBinding.toggleButton.setOnClickListener(this@EditorClothesSubFragment)
        }
        viewBinding.clearButton.setOnClickListener(this@EditorClothesSubFragment)


        // The pager and tabs are wired only when a parent fragment exists; without one, the pager
        // gets no adapter.
        parentFragment?.let { a ->
            viewBinding.viewPager.apply {
                // Keeps one page on each side of the current one alive in ViewPager2.
                offscreenPageLimit = 1
                // Pages are owned by the parent's child fragment manager, not this fragment's; the
                // adapter follows this fragment's view lifecycle.
                adapter = ClothTypePagerAdapter(a.childFragmentManager, viewLifecycleOwner.lifecycle)
            }
            TabMediator(
                viewBinding.tabLayout,
                viewBinding.viewPager,
                TabLabelStrategy(4)
            ).attach()
        }

        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted with a new view.
        viewLifecycleOwner.lifecycleScope.launch(block = ClothesTypeCollector(this@EditorClothesSubFragment))

        viewLifecycleOwner.lifecycleScope.launch(block = ClothesSelectionCollector(this@EditorClothesSubFragment))

        viewLifecycleOwner.lifecycleScope.launch(block = ClothesItemCollector(this@EditorClothesSubFragment))
    }

    override fun onClick(v: View) {
        if (v.id == R.id.clearButton) {
            viewModel.selectCloth(ClothItem.None)
            return
        }

        if (v.id == R.id.toggleButton) {
            // The selected state is the current value, so its inverse is the value being
            // requested.
            val enable = !viewBinding.toggleButton.isSelected
            if (enable && !viewModel.addonComponent.unlocked) {
                // Auto-cloth is still locked: keep the toggle off and offer the unlock dialog instead
                viewBinding.toggleButton.isSelected = false
                // A new dialog is built only when none exists or the previous one was closed.
                if (dialog == null || !dialog!!.isShowing) {
                    val builder = DialogBuilder(requireContext(), 2132017154, 8)
                    builder.setMessage(R.string.str_v554_more_clothes_desc)
                    val buttonListener = DialogButtonListener(1)
                    builder.setNegativeButton(2131952047, buttonListener)
                    builder.setActionButton(R.string.str_v554_more_clothes_btn, DialogClickHandler(0, this))
                    dialog = builder.create()
                        .also { it.show() }
                }
                return
            }
            // Reached when disabling, or when enabling with the add-on unlocked; the toggle's
            // selected state is not changed here.
            viewModel.setAutoClothEnabled(enable)
            return
        }

    }

    companion object {
        /**
         * The three lists share an order: index 0 is men with the male label and icon, 1 is women,
         * and 2 is kids.
         */
        @JvmField val genders = listOf(ClothType.MEN, ClothType.WOMEN, ClothType.KIDS)
        val genderLabelIds = listOf(
            R.string.str_auto_cloth_gender_male,
            R.string.str_auto_cloth_gender_female,
            R.string.str_auto_cloth_gender_kid
        )
        val genderDrawableIds = listOf(
            R.drawable.str_auto_cloth_sub_ic_gender_male,
            R.drawable.str_auto_cloth_sub_ic_gender_female,
            R.drawable.str_auto_cloth_sub_ic_gender_child
        )
    }

}
