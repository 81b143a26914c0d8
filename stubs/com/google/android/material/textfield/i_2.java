/* Stand-in for Material's renamed dropdown-menu end icon, as ViewClickDispatcher (kind 8) opens or closes the dropdown through it. */
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class i_2 {
    public AutoCompleteTextView field;

    /** Shows the dropdown, or hides it when it is showing. */
    public void u() {
        if (field == null) {
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
