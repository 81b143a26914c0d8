/*
 * Stores an ad's image scale type and media content, each with a flag recording that it was set,
 * and passes each new value on to the native ad view reached through an attached sink or holder.
 * With nothing attached, a setter only stores the value. The scale type is forwarded only through
 * the ad view's delegate, and only when that delegate exists and the type is non-null.
 */
package app.ads.view;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.A8_2;

import feature.PhotoStorageConfig;

import app.ads.util.AdLogger;

import app.holder.CompletionSink;
import app.webview.TypedHolder;
import app.wrapper.ValueWrapper;

public final class AdMediaView extends FrameLayout {
    public ImageView.ScaleType scaleType;
    /**
     * Becomes true once setImageScaleType runs, even with null, so a value set to null can be told
     * apart from one never set.
     */
    public boolean hasScaleType;
    public PhotoStorageConfig mediaContent;
    public boolean hasMediaContent;
    public TypedHolder mediaHolder;
    public CompletionSink mediaSink;

    public AdMediaView(Context context) {
        super(context);
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        this.hasScaleType = true;
        this.scaleType = scaleType;
        CompletionSink sink = this.mediaSink;
        if (sink == null) {
            return;
        }
        // The sink's target must be a NativeAdView, or this cast throws ClassCastException.
        NativeAdView nativeAdView = (NativeAdView) sink.target;
        A8_2 delegate = nativeAdView.p0;
        if (delegate != null) {
            // A null scale type is still stored and flagged above but is not passed to the
            // delegate.
            if (scaleType == null) {
                return;
            }
            try {
                // A RemoteException from the delegate is logged rather than rethrown, so the
                // locally stored value stays set.
                delegate.G0(new ValueWrapper(scaleType));
            } catch (RemoteException e) {
                AdLogger.error("Unable to call setMediaViewImageScaleType on delegate", e);
            }
        }
    }

    public final void setMediaContent(PhotoStorageConfig photoStorageConfig) {
        this.hasMediaContent = true;
        this.mediaContent = photoStorageConfig;
        TypedHolder holder = this.mediaHolder;
        if (holder != null) {
            NativeAdView nativeAdView = (NativeAdView) holder.target;
            NativeAdView.b(nativeAdView, photoStorageConfig);
        }
    }

    public final PhotoStorageConfig getMediaContent() {
        return mediaContent;
    }
}
