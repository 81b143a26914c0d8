/*
 * Stand-in for Google Mobile Ads' NativeAd, as PaidEventAttacher, AdInfoProvider and NativeAdFactory
 * use it (renamed getters: a advertiser, b body, c call to action, d headline, e icon, f media
 * content, h star rating). The stand-in network's ad is a plain placeholder.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;

public abstract class NativeAd {
    public abstract feature.o_2 getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    /** NativeAd.OnNativeAdLoadedListener. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** NativeAd.Image: Z its drawable. */
    public static class Image {
        public final Drawable Z;

        public Image(Drawable drawable) {
            this.Z = drawable;
        }
    }

    /** MediaContent: the main image. */
    public static class MediaContent {
        public final Drawable image;

        public MediaContent(Drawable image) {
            this.image = image;
        }
    }

    public String a() {
        return "Stand-in advertiser";
    }

    public String b() {
        return "A placeholder ad from the stand-in ad network.";
    }

    public String c() {
        return "Open";
    }

    public String d() {
        return "Stand-in ad";
    }

    public Image e() {
        return new Image(new ColorDrawable(Color.rgb(33, 150, 243)));
    }

    public MediaContent f() {
        return new MediaContent(new ColorDrawable(Color.rgb(255, 193, 7)));
    }

    public Double h() {
        return null;
    }

    public void destroy() {
    }

    /** The stand-in network's native ad. */
    public static final class Placeholder extends NativeAd {
        public final String adUnitId;
        private OnPaidEventListener paidListener;

        public Placeholder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public feature.o_2 getResponseInfo() {
            return new feature.o_2(new r6.r0_2(feature.AdFill.adSourceName));
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.paidListener = listener;
        }
    }
}
