/*
 * A compound layout that, like a radio button, toggling can check but never uncheck.
 */
package com.fenvaro.iab.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class PurchasesRadioLayout extends PurchasesCompoundLayout {
    public PurchasesRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void toggle() {
        if (isChecked()) {
            return;
        }
        super.toggle();
    }
}
