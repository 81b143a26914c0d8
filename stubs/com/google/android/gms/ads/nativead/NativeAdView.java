/* Stand-in for the Google Mobile Ads SDK (not runnable here): the view that holds a native ad. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
