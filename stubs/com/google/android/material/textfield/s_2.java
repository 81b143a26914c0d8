/* Stand-in for Material's renamed password-toggle end icon, as ViewClickDispatcher (kind 9) toggles the masking through it. */
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;

public class s_2 {
    public EditText f;
    public CheckableImageButton icon;

    /** The icon is checked while the text shows unmasked. */
    public void q() {
        if (icon != null && f != null) {
            icon.setChecked(!(f.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
