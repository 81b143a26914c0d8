package app.clothes.editor;

import android.view.View;

import androidx.lifecycle.i0_2;

import app.cloth.BackgroundViewModel;
import viewmodel.ColorAcceptBlock;
import viewmodel.ColorAcceptor;

/**
 * Hands the picked colour to the acceptor; the flag passed on depends on {@code kind}.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final int kind;
    public final ColorPickerFragment fragment;

    public ApplyClickListener(ColorPickerFragment colorPickerFragment, int i) {
        this.kind = i;
        this.fragment = colorPickerFragment;
    }

    /**
     * Kind 0 launches ColorAcceptBlock with false and any other kind with true; both use the same
     * view model and acceptor.
     */
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackgroundViewModel backgroundViewModel = (BackgroundViewModel) this.fragment.viewModel.getValue();
                ColorAcceptor acceptor = this.fragment.acceptor;
                // The acceptor must be non-null here; a null value fails this check before
                // anything is launched.
                bb.i_2.e(acceptor, "acceptor");
                uc.w_2.s(i0_2.i(backgroundViewModel), null, null, new ColorAcceptBlock(false, backgroundViewModel, acceptor, null), 3);
                break;
            default:
                BackgroundViewModel backgroundViewModel2 = (BackgroundViewModel) this.fragment.viewModel.getValue();
                ColorAcceptor acceptor2 = this.fragment.acceptor;
                bb.i_2.e(acceptor2, "acceptor");
                uc.w_2.s(i0_2.i(backgroundViewModel2), null, null, new ColorAcceptBlock(true, backgroundViewModel2, acceptor2, null), 3);
                break;
        }
    }
}
