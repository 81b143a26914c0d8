/* Stand-in for Material's renamed clear-text end icon, as ViewClickDispatcher (kind 7) clears the field through it. */
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class c_2 {
    public EditText i;
    public View icon;

    /** The icon shows only while the field has text. */
    public void q() {
        if (icon != null && i != null) {
            icon.setVisibility(i.getText() != null && i.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
