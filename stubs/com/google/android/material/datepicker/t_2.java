/* Stand-in for Material's renamed date picker dialog (its input-mode toggle), as ViewClickDispatcher (kind 6) flips the input mode on it. */
package com.google.android.material.datepicker;

import android.widget.Button;

import com.google.android.material.internal.CheckableImageButton;

public class t_2 {
    /** What the picker has selected so far. */
    public static class Selection {
        public boolean complete;

        public boolean O() {
            return complete;
        }
    }

    public Button X1;
    public CheckableImageButton V1;
    /** Input mode: 0 calendar, 1 text. */
    public int K1;
    public final Selection selection = new Selection();

    public Selection B0() {
        return selection;
    }

    /** Describes what the toggle switches to. */
    public void F0(CheckableImageButton toggle) {
        toggle.setContentDescription(K1 == 1 ? "Switch to calendar input mode" : "Switch to text input mode");
    }

    /** Shows the input view of the current mode. */
    public void E0() {
        V1.setChecked(K1 == 1);
    }
}
