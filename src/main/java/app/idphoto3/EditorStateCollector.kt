/*
 * Turns values from several editor flows into updates of the ID-photo view, panels and dialogs of
 * an IDPhotoEditorFragment. The kind given at construction picks how emit casts and handles each
 * value: 0 is an auto-cloth toggle, 1 a selected ClothItem, 2 an EditorEvent, and anything else a
 * ClothState. Every branch acts through the fragment's view models and the binding's idPhotoView.
 * Selecting a cloth or switching auto cloth may start runAutoCloth, and its progress comes back
 * through the ClothState branch, which shows and dismisses a loading dialog, installs an
 * AutoClothesChanger transform and loads the cloth layer on the IO dispatcher.
 */
package app.idphoto3

import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.cloth.*
import photo.AutoClothesChanger
import control.ControlMode
import databinding.EditorBinding
import androidx.appcompat.app.AlertDialog
import protos.EraserType
import app.clothes.editor.ColorPickerFragment
import app.panels.EraserFragment

import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * A value whose type differs from what the branch for kind expects fails its cast with a
 * ClassCastException, so each instance must be paired with a flow of the matching type.
 */
class EditorStateCollector(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
    private val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Keeps kind at 0, so instances made this way handle only Boolean auto-cloth values; the
     * parameters come in the reverse order of the primary constructor.
     */
    constructor(
        binding: EditorBinding,
        fragment: IDPhotoEditorFragment,
    ) : this(fragment, binding, 0)

    override suspend fun emit(value: Any?) {

        with(fragment) {

            // The labelled this reads the collector's kind, not a fragment member that the with
            // block could otherwise bring into scope.
            when (this@EditorStateCollector.kind) {


                0 -> applyAutoCloth((value as Boolean))
                // The cast is non-null, so a null item would throw here; ObserveBitmapState drops
                // nulls before they reach this collector.
                1 -> applyCloth((value as ClothItem))
                
                2 -> {
                    val event = value as EditorEvent
                    when (event) {
                        is OpenPanel -> {
                            // The color picker starts from the current border color and reports
                            // picks through a PanelColorAcceptor bound to the panel that opened
                            // it.
                            showFragmentInView(
                                binding.panelContainer,
                                ColorPickerFragment(
                                    binding.idPhotoView.idPhotoBorderColor,
                                    PanelColorAcceptor(fragment, event.panel)
                                )
                            )
                        }

                        is ApplyPanel -> {
                            // Applying closes the panel container; for a color panel it then
                            // commits the background color the view currently shows, which may be
                            // a preview, to the background model.
                            showChildFragment(binding.panelContainer, R.anim.slide_right)
                            if (event.panel is ColorPanel) {
                                backgroundViewModel.applyColor(binding.idPhotoView.idPhotoBackgroundColor)
                            }
                        }

                        is SetBackgroundColor -> binding.idPhotoView.setIdPhotoBackgroundColor(
                            event.color)

                        is SetBorderColor -> binding.idPhotoView.idPhotoBorderColor =
                            event.color

                        is CancelPanel -> {
                            showChildFragment(binding.panelContainer, R.anim.slide_right)
                            // Cancelling a color panel restores the last BackgroundColor held by
                            // strokeFlow; if strokeFlow holds anything else, the previewed color
                            // stays on the view.
                            if (event.panel is ColorPanel) {
                                (backgroundViewModel.strokeFlow.value as? BackgroundColor)?.let { binding.idPhotoView.setIdPhotoBackgroundColor(it) }
                            }
                        }

                        is SetPadding -> binding.idPhotoView.setIdPhotoPadding(
                            event.padding)

                        is ShowEraser -> {
                            // Entering eraser mode hides the cloth button, switches the view's
                            // control mode and shows the eraser panel; startEraserFlow runs in the
                            // fragment's lifecycleScope, so it is cancelled when that lifecycle is
                            // destroyed.
                            binding.clothActionButton.visibility = View.GONE
                            binding.idPhotoView.controlMode =
                                ControlMode.ERASER
                            showFragmentInView(binding.eraserContainer, EraserFragment())
                            lifecycleScope.launch {
                                startEraserFlow(fragment)
                            }
                        }

                        is ActionTick -> {
                            // Only a strictly newer time triggers onNewAction: with lastActionTime
                            // 100, ticks of 100 or 90 are ignored, while a tick of 120 fires and
                            // stores 120.
                            if (event.time > lastActionTime) {
                                lastActionTime = event.time
                                onNewAction()
                            }
                        }

                        is CloseEraser -> {

                            // Eraser scale and type are reset before leaving eraser mode, so the
                            // view does not keep the last session's settings.
                            binding.idPhotoView.setEraserScale(
                                1.0f)
                            binding.idPhotoView.setEraserType(
                                EraserType.ERASE)
                            // The control mode returns to cloth transform only when a cloth
                            // element exists, and the cloth button's visibility follows the same
                            // test.
                            if (binding.idPhotoView.clothElement != null) {
                                binding.idPhotoView.controlMode = ControlMode.CLOTH_TRANSFORM
                            } else {
                                binding.idPhotoView.controlMode = ControlMode.NONE
                            }

                            binding.clothActionButton.visibility =
                                if (binding.idPhotoView.clothElement == null) View.GONE else View.VISIBLE

                            showChildFragment(binding.eraserContainer, R.anim.slide_right)
                        }

                        is EraserStart -> {
                            // Start and stop only flip the erasing flag of the active eraser layer
                            // and redraw; with no photo or no active layer the event does nothing.
                            binding.idPhotoView.idPhoto?.getActiveEraserLayer()?.let {
                                it.erasing = true
                                binding.idPhotoView.invalidate()
                            }
                        }

                        is EraserStop -> {
                            binding.idPhotoView.idPhoto?.getActiveEraserLayer()?.let {
                                it.erasing = false
                                binding.idPhotoView.invalidate()
                            }
                        }

                        is EraserScaleChanged -> {
                            binding.idPhotoView.setEraserScale(event.scale)
                        }

                        is EraserTypeChanged -> {
                            binding.idPhotoView.setEraserType(event.type)
                        }

                        is EraserReset -> {
                            // Reset drops every stroke of the active layer and puts the layer's
                            // mode back to ERASE; the view's eraser type setting is left as it is.
                            binding.idPhotoView.idPhoto?.getActiveEraserLayer()?.let {
                                it.strokes.clear()
                                it.mode = EraserType.ERASE
                                binding.idPhotoView.invalidate()
                            }
                        }


                        else -> Unit
                    }

                }

                else -> {
                    val event = value as ClothState
                    when (event) {
                        is ClothLoading -> {
                            // The dialog is kept in appCompatDelegate so that a later ClothFailed
                            // or ClothReady can dismiss it.
                            appCompatDelegate = AlertDialog.Builder(
                                requireContext(),
                                R.style.LoadingDialogTheme,
                            )
                                .setCustomTitle(null)
                                .setView(R.layout.dialog_loading)
                                .create()
                                .apply {
                                    show()
                                }
                        }

                        is ClothFailed -> {
                            // Dismissal is skipped when no dialog exists or it is already hidden.
                            if (appCompatDelegate?.isShowing == true) {
                                appCompatDelegate?.dismiss()
                            }
                            Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT).show()
                        }

                        ClothIdle -> Unit

                        is ClothReady -> {
                            if (appCompatDelegate?.isShowing == true) {
                                appCompatDelegate?.dismiss()
                            }

                            // Without a photo the whole emit returns, so neither the redraw nor
                            // the cloth layer load below happens.
                            val idPhoto = binding.idPhotoView.idPhoto ?: return
                            val effect =
                                AutoClothesChanger(
                                    event.fakeNeck,
                                )
                            // The new AutoClothesChanger built from fakeNeck always replaces the
                            // transform layer, but it is set up with the photo matrix and draw
                            // bounds and given the current cloth only when useTransform is on and
                            // a cloth element exists.
                            idPhoto.transformLayer = effect
                            if (idPhoto.useTransform && idPhoto.clothElement != null) {
                                if (!effect.initialized) {
                                    effect.setup(
                                        idPhoto.photoMatrix,
                                        idPhoto.drawBounds
                                    )
                                }

                                idPhoto.clothElement?.let {
                                    idPhoto.transformLayer?.applyCloth(it)
                                }
                                idPhoto.invalidateView()
                            }
                            binding.idPhotoView.postInvalidate()


                            // A null or None item loads no layer; any other item is loaded on the
                            // IO dispatcher without suspending emit.
                            event.clothItem?.takeIf { it !== ClothItem.None }?.let { clothItem ->
                                lifecycleScope.launch(Dispatchers.IO) {
                                    applyClothLayer(fragment, clothItem)
                                }
                            }

                        }
                    }
                }
            }
        }


    }

    /**
     * Runs for kind 1 values. A null or None item removes the cloth bitmap, hides the cloth button
     * and sets the control mode to NONE. With auto cloth on and an idle cloth state, the item goes
     * to runAutoCloth with a freshly loaded portrait, and nothing happens if no portrait loads. In
     * every other case the layer is applied directly on the IO dispatcher.
     */
    suspend fun applyCloth(
        clothItem: ClothItem?,
    ) {
        val fragment = this.fragment
        with(fragment) {
            if (clothItem == null || clothItem === ClothItem.None) {
                binding.clothActionButton.visibility = View.GONE
                binding.idPhotoView.apply {
                    controlMode =
                        ControlMode.NONE
                    setClothBitmap(null, null)
                }

                return
            }

            if (addonViewModel.autoClothEnabled.value && addonViewModel.backgroundState.value == ClothIdle) {
                val portrait = adjustViewModel.loadPortrait()
                if (portrait != null) {
                    addonViewModel.runAutoCloth(
                        clothItem,
                        portrait
                    )
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    applyClothLayer(
                        fragment,
                        clothItem
                    )
                }
            }
        }


    }

    /**
     * Runs for kind 0 values. The view gets the new flag before any fitting starts, and the cloth
     * used is whatever clothItemState holds at call time.
     */
    suspend fun applyAutoCloth(isAutoCloth: Boolean) {
        binding.idPhotoView.setIsAutoClothEnabled(isAutoCloth)

        val clothItem = fragment.addonViewModel.clothItemState.value

        // With auto cloth on, a selected cloth and an idle cloth state, fit the cloth to a new portrait
        if (isAutoCloth && clothItem != null && fragment.addonViewModel.backgroundState.value is ClothIdle) {
            // If no portrait loads, neither fitting nor a control mode change happens.
            val portrait = fragment.adjustViewModel.loadPortrait()
            portrait?.let {
                fragment.addonViewModel.runAutoCloth(
                    clothItem,
                    it
                )
            }
        } else {
            // Otherwise a selected cloth is placed by hand
            if (clothItem != null) binding.idPhotoView.controlMode =
                ControlMode.CLOTH_TRANSFORM
        }
    }
}
