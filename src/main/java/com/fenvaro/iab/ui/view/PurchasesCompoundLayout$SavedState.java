/*
 * Saved view state that adds one checked flag, written after the superclass state and read back in
 * the same order.
 */
package com.fenvaro.iab.ui.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PurchasesCompoundLayout$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PurchasesCompoundLayout$SavedState> CREATOR = new SavedStateCreator();
    public boolean checked;

    public PurchasesCompoundLayout$SavedState(Parcel in) {
        super(in);
        this.checked = ((Boolean) in.readValue(null)).booleanValue();
    }

    @Override
    public final String toString() {
        return "CompoundLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " checked=" + this.checked + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as a boxed value so readValue in the parcel constructor can read it back as a
        // Boolean.
        dest.writeValue(Boolean.valueOf(this.checked));
    }
}
