/*
 * Runnable that asks the input method service to show the soft keyboard for the held view.
 */
package com.google.android.material.internal;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class C_2 implements Runnable {
  public final int X;
  public final View Y;

  /**
   * The mode decides the lookup as well: 0 uses the typed system-service call, and any other value
   * looks the service up by its name.
   */
  public C_2(View view, int mode) {
    this.X = mode;
    this.Y = view;
  }

  @Override
  public final void run() {
    // Mode 0 asks for the keyboard with SHOW_IMPLICIT, any other mode with no flags.
    switch (this.X) {
      case 0:
        View view = this.Y;
        view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
        return;
      default:
        View view2 = this.Y;
        ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 0);
        return;
    }
  }
}
