/*
 * Callback that maps a view's insets, given an orientation value, to new insets.
 */
package com.google.android.material.internal;

import android.view.View;

import app.view.x0_2;

public interface E_2 {
  x0_2 c(View view, x0_2 insets, F_2 orientation);
}
