/*
 * Fragment that edits a colour for a ColorAcceptor. The wheel starts at initColor and reports to
 * the picker view, and the picker view's changes go to ColorChangeListener. Two buttons launch
 * accept work through ApplyClickListener with kinds 0 and 1. Its BackgroundViewModel comes from
 * the parent fragment's store, so this fragment must be nested inside another fragment before the
 * view model is read.
 */
package app.clothes.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.photos.id.common.ui.widget.ColorPickerView;
import com.fenvaro.photos.id.common.ui.widget.ColorWheelView;

import app.cloth.BackgroundViewModel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import viewmodel.ColorAcceptor;

public final class ColorPickerFragment extends Fragment {
    public final int initColor;
    public final ColorAcceptor acceptor;
    /**
     * Lazy, so requireParentFragment runs only when getValue is first called, for example on a
     * button click, after the fragment is attached.
     */
    public final Lazy viewModel;

    /**
     * The framework re-creates the picker this way after a restart. The panel that opened it went
     * with the old view, so picked colours are not reported.
     */
    public ColorPickerFragment() {
        this(0, new ColorAcceptor() {
            @Override
            public void onColorChanged(int color) {
            }

            @Override
            public void onColorAccepted(boolean apply) {
            }
        });
    }

    /**
     * The acceptor must be non-null. The framework path passes a no-op acceptor and colour 0.
     */
    public ColorPickerFragment(int i, ColorAcceptor acceptor) {
        Intrinsics.checkNotNullParameter(acceptor, "acceptor");
        this.initColor = i;
        this.acceptor = acceptor;
        // Store and factory both come from the parent editor, which owns the BackgroundViewModel.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BackgroundViewModel.class), () -> requireParentFragment().getViewModelStore(), () -> requireParentFragment().getDefaultViewModelProviderFactory());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131493001, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setOnTouchListener(new RootTouchListener());
        View firstButton = view.findViewById(2131296574);
        View secondButton = view.findViewById(2131296575);
        // Both buttons share one listener class. Kind 0 and kind 1 differ only in the boolean
        // passed to ColorAcceptBlock.
        firstButton.setOnClickListener(new ApplyClickListener(this, 0));
        secondButton.setOnClickListener(new ApplyClickListener(this, 1));
        ColorPickerView colorPickerView = (ColorPickerView) view.findViewById(2131296688);
        ColorWheelView colorWheelView = (ColorWheelView) view.findViewById(2131296689);
        colorWheelView.setOnColorWheelListener(colorPickerView);
        colorPickerView.setOnColorChangedListener(new ColorChangeListener(this));
        // setInitColor runs last, after the wheel-to-picker and picker-to-fragment listeners are
        // in place. Any change it triggers can therefore reach both.
        colorWheelView.setInitColor(this.initColor);
    }
}
