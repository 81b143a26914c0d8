/*
 * A submenu whose setChecked passes the checked state first to the SubMenuBase superclass and then
 * to its menuHelper, keeping both in step.
 */
package com.google.android.material.internal;

import android.content.Context;

import menu.MenuItemCallback;
import menu.MenuModel;
import menu.SubMenuBase;

public final class r_2 extends SubMenuBase {

    @Override
    public final void setChecked(boolean checkable) {
        super.setChecked(checkable);
        menuHelper.setChecked(checkable);
    }

    public r_2(Context context, MenuModel menu, MenuItemCallback add) {
        super(context, menu, add);
    }
}
