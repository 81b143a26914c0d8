/*
 * Click handler for the colour picker's buttons. On click it reads the fragment's
 * BackgroundViewModel and the fragment's acceptor, then launches a ColorAcceptBlock coroutine in
 * that view model's scope. Instances differ only in the boolean handed to ColorAcceptBlock: false
 * for kind 0 and true for any other kind.
 */
package app.clothes.editor;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.cloth.BackgroundViewModel;
import viewmodel.ColorAcceptBlock;
import viewmodel.ColorAcceptor;

/**
 * Hands the picked colour to the acceptor; the flag passed on depends on {@code kind}.
 */
public final class ApplyClickListener implements View.OnClickListener {
    /**
     * Chooses the boolean given to ColorAcceptBlock. ColorPickerFragment builds one instance with
     * 0 and one with 1.
     */
    public final int kind;
    public final ColorPickerFragment fragment;

    public ApplyClickListener(ColorPickerFragment colorPickerFragment, int i) {
        this.kind = i;
        this.fragment = colorPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BackgroundViewModel backgroundViewModel = (BackgroundViewModel) this.fragment.viewModel.getValue();
                ColorAcceptor acceptor = this.fragment.acceptor;
                Intrinsics.checkNotNullParameter(acceptor, "acceptor");
                // viewModelScope ties the block to the view model's lifetime, not to the picker's
                // view. CoroutineStart.DEFAULT schedules the block at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(backgroundViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ColorAcceptBlock(false, backgroundViewModel, acceptor, null));
                break;
            // Any kind other than 0 takes this branch, so the flag is true for 1 and for every
            // other value.
            default:
                BackgroundViewModel backgroundViewModel2 = (BackgroundViewModel) this.fragment.viewModel.getValue();
                ColorAcceptor acceptor2 = this.fragment.acceptor;
                Intrinsics.checkNotNullParameter(acceptor2, "acceptor");
                BuildersKt.launch(ViewModelKt.getViewModelScope(backgroundViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ColorAcceptBlock(true, backgroundViewModel2, acceptor2, null));
                break;
        }
    }
}
