/* Stand-in for Google Mobile Ads' video options parcel (zzfx), as NativeAdFactory wraps its video options in it. */
package com.google.android.gms.ads.internal.client;

public final class zzfx {
    public final video.VideoOptionsConfig options;

    public zzfx(video.VideoOptionsConfig options) {
        this.options = options;
    }
}
