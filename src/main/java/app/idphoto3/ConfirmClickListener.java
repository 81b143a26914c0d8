/*
 * Dialog button handler that forwards the stored wrapper to the fragment's refreshEditor. Type 0
 * treats the fragment as an AnnotationFragment and any other type as a ChangeBackgroundFragment,
 * so a type that does not match the fragment fails with ClassCastException at click time.
 */
package app.idphoto3;

import android.content.DialogInterface;

import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;

import app.editor.BaseEditorFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final BaseEditorFragment fragment;
    public final FragmentContextWrapper target;
    public final int type;

    /**
     * The wrapper is kept as given and handed over unchanged when the button is pressed.
     */
    public ConfirmClickListener(BaseEditorFragment baseEditorFragment, FragmentContextWrapper editorHost, int i) {
        this.type = i;
        this.fragment = baseEditorFragment;
        this.target = editorHost;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only type picks the branch, so every dialog button leads to the same refresh.
        switch (this.type) {
            case 0:
                BaseEditorFragment baseEditorFragment = this.fragment;
                FragmentContextWrapper dialogTarget = this.target;
                ((AnnotationFragment) baseEditorFragment).refreshEditor(dialogTarget);
                break;
            default:
                BaseEditorFragment baseEditorFragment2 = this.fragment;
                FragmentContextWrapper dialogTarget2 = this.target;
                ((ChangeBackgroundFragment) baseEditorFragment2).refreshEditor(dialogTarget2);
                break;
        }
    }
}
