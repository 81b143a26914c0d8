package app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import databinding.FragmentAnnotationBinding;

/**
 * A click listener whose kind picks the action. Kind 6: a tap on the annotation photo moves the
 * focus to the caption field and opens the keyboard.
 */
public final class MuteClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public MuteClickListener(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 6) {
            AppCompatEditText editText = (AppCompatEditText) ((FragmentAnnotationBinding) target).d;
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
