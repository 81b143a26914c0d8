package com.google.android.material.internal;

import android.view.View;

import java.util.WeakHashMap;

import app.view.H_2;
import app.view.T_2;

/** Requests insets once the view is attached, then stops listening. */
public final class D_2 implements android.view.View.OnAttachStateChangeListener {
  @Override
  public final void onViewAttachedToWindow(View view) {
    // Removed before requesting insets so that this runs at most once, even if the view is
    // attached again later.
    view.removeOnAttachStateChangeListener(this);
    WeakHashMap viewMap = T_2.a;
    H_2.c(view);
  }

  @Override
  public final void onViewDetachedFromWindow(View view) {}
}
