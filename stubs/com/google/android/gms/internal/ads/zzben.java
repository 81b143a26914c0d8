/* Stand-in for Google Mobile Ads' native ad options parcel (zzben), as NativeAdFactory hands it to the loader: the AdChoices placement is its fifth value. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzfx;

public final class zzben {
    public final int version;
    public final int adChoicesPlacement;
    public final zzfx videoOptions;

    public zzben(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, zzfx videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean tapsAllowed, int reserved) {
        this.version = version;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
    }
}
