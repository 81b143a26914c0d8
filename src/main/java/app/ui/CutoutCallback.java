/*
 * Receives cutout results and close events and applies them to one of two fragments chosen by
 * $type: 0 targets ChangeBgPositionFragment and any other value targets PositionAdjustFragment,
 * with the target cast on each call. A result replaces the fragment's bitmap and puts it into the
 * position view's state with offsets and matrix cleared. It then stores the cutout parameters and
 * resets the fragment's position or seekbar. onClosed restores an edge-to-edge window with light
 * status bar appearance and transparent bars.
 */
package app.ui;

import cutout.IDPhotoItemFactory;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment;
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;

import app.cloth.PortraitViewModel;

import app.editor.BaseFragment;

import position.PositionState;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CutoutCallback extends IDPhotoItemFactory {
    /**
     * Fixed at construction; it decides which fragment class the target is cast to in every
     * callback.
     */
    public final int $type;
    /**
     * Held as BaseFragment and cast in each branch, so the constructor argument must match $type
     * or the cast throws ClassCastException.
     */
    public final BaseFragment target;

    public CutoutCallback(BaseFragment fragment, int type) {
        super();
        this.$type = type;
        this.target = fragment;
    }

    /**
     * onSaved and onPreview handle results identically for each type.
     */
    @Override
    public final void onSaved(final Bitmap bitmap, final CutoutParameter resultParameters) {
        switch(this.$type) {
        case 0: {
            ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) this.target;
            // The bitmap is stored on the fragment before the view is touched; a null bitmap is
            // stored as is.
            fragment.bitmap = bitmap;
            PositionPhotoView positionPhotoView = fragment.positionView;
            PositionState layer = positionPhotoView.positionState;
            // With no position state yet, only the fragment fields change and no relayout is
            // requested.
            if(layer != null) {
                layer.bitmap = bitmap;
                // Clearing both offsets and the matrix puts the new image back at its default
                // placement before requestLayout measures the view again.
                layer.offsetY = 0f;
                layer.offsetX = 0f;
                layer.matrix.reset();
                positionPhotoView.requestLayout();
            }
            fragment.cutoutParameter = resultParameters;
            // Called last, after the bitmap and cutoutParameter are stored on the fragment.
            fragment.resetPosition();
            return;
        }
        default:
            PositionAdjustFragment fragment2 = (PositionAdjustFragment) this.target;
            fragment2.setOriginalBitmap(bitmap);
            PositionPhotoView positionPhotoView2 = fragment2.getPhotoView();
            // Throws NullPointerException if the fragment has no photo view, before any layer
            // update.
            Intrinsics.checkNotNull(positionPhotoView2);
            // The layer receives whatever getOriginalBitmap returns after the setter above, not
            // the argument itself.
            Bitmap currentBitmap = fragment2.getOriginalBitmap();
            PositionState layer2 = positionPhotoView2.positionState;
            if(layer2 != null) {
                layer2.bitmap = currentBitmap;
                layer2.offsetY = 0f;
                layer2.offsetX = 0f;
                layer2.matrix.reset();
                positionPhotoView2.requestLayout();
            }
            // The portrait view model is only updated for a non-null bitmap, while the fragment
            // and layer still receive a null one.
            if(bitmap != null) {
                PortraitViewModel viewModel = fragment2.getCutoutViewModel();
                viewModel.setPortrait(bitmap);
            }
            fragment2.setCutoutParameter(resultParameters);
            // The seekbar reset runs last, after the new parameters are stored.
            fragment2.resetSeekbar();
        }
    }

    @Override
    public final void onPreview(final Bitmap bitmap, final CutoutParameter resultParameters) {
        switch(this.$type) {
            case 0: {
                ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) this.target;
                fragment.bitmap = bitmap;
                PositionPhotoView positionPhotoView = fragment.positionView;
                PositionState layer = positionPhotoView.positionState;
                if(layer != null) {
                    layer.bitmap = bitmap;
                    layer.offsetY = 0f;
                    layer.offsetX = 0f;
                    layer.matrix.reset();
                    positionPhotoView.requestLayout();
                }
                fragment.cutoutParameter = resultParameters;
                fragment.resetPosition();
                return;
            }
            default: {
                PositionAdjustFragment fragment2 = (PositionAdjustFragment) this.target;
                fragment2.setOriginalBitmap(bitmap);
                PositionPhotoView positionPhotoView2 = fragment2.getPhotoView();
                Intrinsics.checkNotNull(positionPhotoView2);
                Bitmap currentBitmap = fragment2.getOriginalBitmap();
                PositionState layer2 = positionPhotoView2.positionState;
                if(layer2 != null) {
                    layer2.bitmap = currentBitmap;
                    layer2.offsetY = 0f;
                    layer2.offsetX = 0f;
                    layer2.matrix.reset();
                    positionPhotoView2.requestLayout();
                }
                if(bitmap != null) {
                    PortraitViewModel viewModel = fragment2.getCutoutViewModel();
                    viewModel.setPortrait(bitmap);
                }
                fragment2.setCutoutParameter(resultParameters);
                fragment2.resetSeekbar();
            }
        }
    }

    @Override
    public final void onClosed() {
        switch(this.$type) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is detached; that
                // case is only logged, and the window is left unchanged.
                try {
                    Window window = ((ChangeBgPositionFragment) this.target).requireActivity().getWindow();
                    // false lets the content draw behind the system bars.
                    WindowCompat.setDecorFitsSystemWindows(window, false);
                    View decorView = window.getDecorView();
                    // Light status bar appearance switches the status icons to dark, for use over
                    // a light background.
                    new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
                    // Colour 0 makes both bars fully transparent.
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    if(Build.VERSION.SDK_INT >= 28) {
                        // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, a field that exists
                        // only from API 28, hence the version check.
                        window.getAttributes().layoutInDisplayCutoutMode = 1;
                    }
                }
                catch(IllegalStateException illegalState) {
                    Log.e("ChangeBgPositionFragmen", "onClose: " + illegalState.getMessage());
                }
                return;
            default:
                try {
                    // Same window setup as type 0, logging under the PositionAdjustFragment tag
                    // instead.
                    Window window2 = ((PositionAdjustFragment) this.target).requireActivity().getWindow();
                    WindowCompat.setDecorFitsSystemWindows(window2, false);
                    View decorView2 = window2.getDecorView();
                    new WindowInsetsControllerCompat(window2, decorView2).setAppearanceLightStatusBars(true);
                    window2.setStatusBarColor(0);
                    window2.setNavigationBarColor(0);
                    if(Build.VERSION.SDK_INT >= 28) {
                        window2.getAttributes().layoutInDisplayCutoutMode = 1;
                    }
                }
                catch(IllegalStateException illegalState) {
                    Log.e("PositionAdjustFragment", "onClose: " + illegalState.getMessage());
                }
                return;
        }
    }
}
