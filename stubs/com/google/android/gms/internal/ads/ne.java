/* Stand-in for the ads SDK's renamed ad WebView, as NavEntry (merged library lambda, overlay kind) takes it. */
package com.google.android.gms.internal.ads;

import android.view.View;

public interface ne {
    android.view.ViewGroup.LayoutParams getLayoutParams();

    android.view.ViewParent getParent();

    Object g0();

    View L();

    void B0(boolean overlay);
}
