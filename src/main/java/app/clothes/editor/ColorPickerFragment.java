package app.clothes.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.photos.id.common.ui.widget.ColorPickerView;
import com.fenvaro.photos.id.common.ui.widget.ColorWheelView;

import app.cloth.BackgroundViewModel;
import viewmodel.ColorAcceptor;

public final class ColorPickerFragment extends androidx.fragment.app.t_2 {
    public final int initColor;
    public final ColorAcceptor acceptor;
    public final r6.n_2 viewModel;

    /**
     * The acceptor must be non-null; initColor is only applied once the view exists.
     */
    public ColorPickerFragment(int i, ColorAcceptor acceptor) {
        bb.i_2.e(acceptor, "acceptor");
        this.initColor = i;
        this.acceptor = acceptor;
        B1.d_2 ownerProducer = new B1.d_2(14, this);
        Ma.f_2 ownerLazy = Ma.a_2.c(Ma.g_2.NONE, new E0.a0_2(9, ownerProducer));
        // Owner, factory and extras are derived from the same ownerLazy, so all three resolve
        // against one owner.
        this.viewModel = s8.b_2.c(this, bb.t_2.a.b(BackgroundViewModel.class), new f5.m_2(ownerLazy, 6), new f5.m_2(ownerLazy, 7), new G0.a_2(this, 4, ownerLazy));
    }

    @Override
    public final View V(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        bb.i_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(2131493001, viewGroup, false);
    }

    @Override
    public final void i0(View view, Bundle bundle) {
        bb.i_2.e(view, "view");
        view.setOnTouchListener(new RootTouchListener());
        View firstButton = view.findViewById(2131296574);
        View secondButton = view.findViewById(2131296575);
        // The first button applies with flag false and the second with flag true; the flag's
        // meaning lives in ColorAcceptBlock.
        firstButton.setOnClickListener(new ApplyClickListener(this, 0));
        secondButton.setOnClickListener(new ApplyClickListener(this, 1));
        ColorPickerView colorPickerView = (ColorPickerView) view.findViewById(2131296688);
        ColorWheelView colorWheelView = (ColorWheelView) view.findViewById(2131296689);
        // The wheel reports to the picker, and the picker to this fragment.
        colorWheelView.setOnColorWheelListener(colorPickerView);
        colorPickerView.setOnColorChangedListener(new com.google.android.material.internal.s_2(3, this));
        // Applied after both listeners are wired, so a change reported while applying it reaches
        // the picker and the fragment.
        colorWheelView.setInitColor(this.initColor);
    }
}
